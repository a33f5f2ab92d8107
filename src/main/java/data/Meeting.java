package data;

import java.util.Date;

/**
 * Holds the information about a planned or actual meeting.
 */
public class Meeting {
    /**
     * These dates, canceled and protocol have no default and stay null unless a constructor or
     * setter assigns them.
     */
    private Date plannedDate;
    private Date plannedStart;
    private Date plannedEnd;

    /**
     * Create an empty Meeting object.
     */
    public Meeting() {

    }

    /**
     * Create a Meeting object and fill with detailed information.
     */
    public Meeting(String canceled, String comments, Date plannedDate, Date plannedEnd,
                   String plannedLocation, Date plannedStart, Protocol protocol) {
        // This overload takes plannedEnd before plannedLocation and plannedStart last; the next
        // two take start then end.
        this.canceled = canceled;
        this.comments = comments;
        // Dates are stored by reference, and Date is mutable, so later changes by the caller show
        // here.
        this.plannedDate = plannedDate;
        this.plannedEnd = plannedEnd;
        this.plannedLocation = plannedLocation;
        this.plannedStart = plannedStart;
        this.protocol = protocol;
    }

    /**
     * Create a Meeting object and fill with detailed information.
     */
    public Meeting(String canceled, String comments, Date plannedDate, Date plannedStart, Date plannedEnd,
                   String plannedLocation, Protocol protocol) {
        this.canceled = canceled;
        this.comments = comments;
        this.plannedDate = plannedDate;
        this.plannedEnd = plannedEnd;
        this.plannedLocation = plannedLocation;
        this.plannedStart = plannedStart;
        this.protocol = protocol;
    }

    /**
     * Create a Meeting object and fill with detailed information.
     */
    public Meeting(String canceled, String comments, Date plannedDate, Date plannedStart, Date plannedEnd,
                   String plannedLocation) {
        // Leaves protocol null.
        this.canceled = canceled;
        this.comments = comments;
        this.plannedDate = plannedDate;
        this.plannedEnd = plannedEnd;
        this.plannedLocation = plannedLocation;
        this.plannedStart = plannedStart;
    }

    /**
     * Field initializers run before constructor bodies, so these "" defaults survive only when no
     * constructor argument replaces them.
     */
    private String plannedLocation = "";
    private String canceled;
    private String comments = "";

    private Protocol protocol;

    /**
     * @param plannedDate The plannedDate to set.
     */
    public void setPlannedDate(Date plannedDate) {
        this.plannedDate = plannedDate;
    }

    /**
     * @return Returns the plannedDate.
     */
    public Date getPlannedDate() {
        return plannedDate;
    }

    /**
     * @param plannedStart The plannedStart to set.
     */
    public void setPlannedStart(Date plannedStart) {
        this.plannedStart = plannedStart;
    }

    /**
     * @return Returns the plannedStart.
     */
    public Date getPlannedStart() {
        return plannedStart;
    }

    /**
     * @param plannedEnd The plannedEnd to set.
     */
    public void setPlannedEnd(Date plannedEnd) {
        this.plannedEnd = plannedEnd;
    }

    /**
     * @return Returns the plannedEnd.
     */
    public Date getPlannedEnd() {
        return plannedEnd;
    }

    /**
     * @param plannedLocation The plannedLocation to set.
     */
    public void setPlannedLocation(String plannedLocation) {
        this.plannedLocation = plannedLocation;
    }

    /**
     * @return Returns the plannedLocation.
     */
    public String getPlannedLocation() {
        return plannedLocation;
    }

    /**
     * @param canceled The canceled to set.
     */
    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    /**
     * @return Returns the canceled.
     */
    public String getCanceled() {
        return canceled;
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
     * Asscociate a protocol.
     * 
     * @param protocol <code>null</code> if no protocol is associated
     */
    public void setProtocol(Protocol protocol) {
        // Null is accepted and means no protocol is associated.
        this.protocol = protocol;
    }

    /**
     * Get an associated protocol.
     * @return protocol associated with this meeting.
     */
    public Protocol getProtocol() {
        return protocol;
    }

}
