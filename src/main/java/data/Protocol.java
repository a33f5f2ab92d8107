package data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * The protocol of a {@link Meeting}: when and where it took place, who attended with which
 * preparation time, and the {@link Finding}s.
 */
public class Protocol {

    private Date date;
    private Date start;
    private Date end;
    private String location;
    private String comments;
    /**
     * The attendees present, each with the time spent on preparation.
     */
    private Hashtable<Attendee, Duration> attendees;
    private List<Finding> findings;
    {
        location = "";
        comments = "";
        attendees = new Hashtable<Attendee, Duration>();
        findings = new ArrayList<Finding>();
    }

    /**
     * @param date The date to set.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return Returns the date.
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param start The start to set.
     */
    public void setStart(Date start) {
        this.start = start;
    }

    /**
     * @return Returns the start.
     */
    public Date getStart() {
        return start;
    }

    /**
     * @param end The end to set.
     */
    public void setEnd(Date end) {
        this.end = end;
    }

    /**
     * @return Returns the end.
     */
    public Date getEnd() {
        return end;
    }

    /**
     * @param location The location to set.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return Returns the location.
     */
    public String getLocation() {
        return location;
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

    /**
     * Adds an attendee with an empty preparation time.
     * 
     * @param attendee
     */
    public void addAttendee(Attendee attendee) {
        attendees.put(attendee, new Duration());
    }

    /**
     * @param attendee
     * @param duration the preparation time of the attendee
     */
    public void addAttendeeDuration(Attendee attendee, Duration duration) {
        attendees.put(attendee, duration);
    }

    /**
     * @return Returns the preparation time of the attendee.
     */
    public Duration getAttendeeDuration(Attendee attendee) {
        return attendees.get(attendee);
    }

    /**
     * @param attendee The attendee to remove.
     */
    public void removeAttendee(Attendee attendee) {
        attendees.remove(attendee);
    }

    /**
     * @return Returns the attendees.
     */
    public Enumeration<Attendee> getAttendees() {
        return attendees.keys();
    }

    /**
     * @return Returns the number of attendees.
     */
    public Integer getAttendeesSize() {
        return attendees.size();
    }

    /**
     * @return Returns the live table of attendees and their preparation times.
     */
    public Hashtable<Attendee, Duration> getAttendeeTable() {
        return attendees;
    }

    /**
     * @param finding The finding to add.
     */
    public void addFinding(Finding finding) {
        findings.add(finding);
    }

    /**
     * @param finding The finding to remove.
     */
    public void removeFinding(Finding finding) {
        findings.remove(finding);
    }

    /**
     * The index is counted after removal, as in {@link Review#moveSeverity(String, int)}.
     */
    public void moveFinding(Finding finding, int index) {
        findings.remove(finding);
        findings.add(index, finding);
    }

    /**
     * @return Returns a copy of the findings.
     */
    public Finding[] getFindings() {
        Finding[] arr = new Finding[findings.size()];
        return findings.toArray(arr);
    }

    /**
     * @return Returns the live list of findings.
     */
    public List<Finding> getFindingList() {
        return findings;
    }
}
