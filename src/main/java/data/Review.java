package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of all meta data and contents concerning one particular review.
 */

public class Review {
    
    /**
     * Create a Review object and fill with detailed information.
     *
     * @param name
     * @param description
     * @param product
     * @param severities
     * @param impression
     * @param recommendation
     * @param comments
     * @param attendees
     * @param aspects
     * @param meetings
     */
    public Review(String name, String description, Product product,  
                  List<String> severities, String impression,
                  String recommendation, String comments, List<Attendee> attendees,
                  List<Aspect> aspects,
                  List<Meeting> meetings) {
        // this() adds the three default severities, but the assignment below replaces that list
        // with the caller's, so they are dropped.
        this();
        this.name = name;
        this.description = description;
        this.product = product;
        this.severities = severities; 
        this.impression = impression;
        this.recommendation = recommendation;
        this.comments = comments;
        this.attendees = attendees;
        this.aspects = aspects;
        this.meetings = meetings;
    }

    /**
     * Create an empty Review object.
     */
    public Review() {
        // The instance initializer has already created the list, so it is not null here.
        severities.add("kritischer Fehler");
        severities.add("Hauptfehler");
        // Three default severity names, ordered from most to least severe.
        severities.add("Nebenfehler");        
    }

    private String name;
    private String description;
    private Product product;
    /**
     * List order is significant and is what moveSeverity rearranges.
     */
    private List<String> severities;
    private String impression;
    private String recommendation;
    private String comments;
    private List<Attendee> attendees;
    private List<Aspect> aspects;
    private List<Meeting> meetings;
    {
        name = "";
        product = new Product();
        description = "";
        severities = new ArrayList<String>();
        impression = "";
        recommendation = "";
        comments = "";
        attendees = new ArrayList<Attendee>();
        aspects = new ArrayList<Aspect>();
        meetings = new ArrayList<Meeting>();


    }
    
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * @param product The Product to set.
     */
    public void setProduct(Product product) {
        this.product = product;
    }
    
    /**
     * @return Returns the Product.
     */
    public Product getProduct() {
        return product;
    }
    
    /**
     * @return Returns the severities.
     */
    public String[] getSeverities() {
        String[] arr = new String[severities.size()];
        return severities.toArray(arr);
    }
    
    /**
     * Returns the live list, unlike getSeverities, which returns a copy.
     */
    public List<String> getSeveritiesList() {
    	return severities;
    }
    
    public void addSeverity(String severity) {
    	severities.add(severity);
    }
    
    public void removeSeverity(String severity) {
    	// Removes only the first equal string.
    	severities.remove(severity);
    }
    
    /**
     * The index is counted after removal, e.g. [A, B, C] with A moved to 2 gives [B, C, A]; an
     * absent severity is inserted anyway.
     */
    public void moveSeverity(String severity,int index) {
    	severities.remove(severity);
    	// Index must lie between 0 and the size after removal, or IndexOutOfBoundsException is
    	// thrown.
    	severities.add(index,severity);
    }
    
    public void setSeverities(List<String> severities) {
    	// Stored as given, so later add, remove and move calls edit the caller's list.
    	this.severities = severities;
    }
    
    /**
     * @param impression The impression to set.
     */
    public void setImpression(String impression) {
        this.impression = impression;
    }
    
    /**
     * @return Returns the impression.
     */
    public String getImpression() {
        return impression;
    }
    
    /**
     * @param recommendation The recommendation to set.
     */
    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }
    
    /**
     * @return Returns the recommendation.
     */
    public String getRecommendation() {
        return recommendation;
    }
    
    /**
     * @param comments The comments to set.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }
    
    /**
     * @return Returns the comments.
     */
    public String getComments() {
        return comments;
    }
    
    public Attendee[] getAttendees() {
        Attendee[] arr = new Attendee[attendees.size()];
        return attendees.toArray(arr);
    }

    public List<Attendee> getAttendeeList() {
        return attendees;
    }
    
    public void addAttendee(Attendee attendee) {
        attendees.add(attendee);
    }
    
    public void removeAttendee(Attendee attendee) {
    	attendees.remove(attendee);
    }
    
    /**
     * The lowercase name returns an array copy; getAspects returns the live list.
     */
    public Aspect[] getaspects() {
        Aspect[] arr = new Aspect[aspects.size()];
        return aspects.toArray(arr);
    }

    public List<Aspect> getAspects() {
        return aspects;
    }
    
    public void addAspect(Aspect aspect) {
        aspects.add(aspect);
    }
    
    public void removeAspect(Aspect aspect) {
    	// Aspect does not override equals, so only the same instance is removed.
    	aspects.remove(aspect);
    }
    
    public Meeting[] getMeetings() {
    	Meeting[] arr = new Meeting[meetings.size()];
        return meetings.toArray(arr);
    }
    
    public List<Meeting> getMeetingList() {
        return meetings;
    }
    
    public void addMeeting(Meeting meeting) {
    	meetings.add(meeting);
    }
    
    public void removeMeeting(Meeting meeting) {
    	// Meeting does not override equals, so only the same instance is removed.
    	meetings.remove(meeting);
    }
}
