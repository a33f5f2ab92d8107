package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A person taking part in a review, with the role he or she plays and, for a reviewer, the
 * {@link Aspect}s to check.
 */
public class Attendee {

    /**
     * Create an empty Attendee object.
     */
    public Attendee() {

    }

    /**
     * Create an Attendee object and fill with detailed information.
     * 
     * @param name
     * @param contact
     * @param role
     */
    public Attendee(String name, String contact, Role role) {
        this.name = name;
        this.contact = contact;
        this.role = role;
    }

    private String name;
    private String contact;
    private Role role;
    private List<Aspect> aspects;
    {
        name = "";
        contact = "";
        aspects = new ArrayList<Aspect>();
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
     * @param contact The contact to set.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @return Returns the contact.
     */
    public String getContact() {
        return contact;
    }

    /**
     * @param role The role to set.
     */
    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * @return Returns the role.
     */
    public Role getRole() {
        return role;
    }

    /**
     * @param aspect The aspect to add.
     */
    public void addAspect(Aspect aspect) {
        aspects.add(aspect);
    }

    /**
     * @param aspect The aspect to remove.
     */
    public void removeAspect(Aspect aspect) {
        aspects.remove(aspect);
    }

    /**
     * @return Returns a copy of the aspects.
     */
    public Aspect[] getAspects() {
        Aspect[] arr = new Aspect[aspects.size()];
        return aspects.toArray(arr);
    }

    /**
     * @return Returns the live list of aspects.
     */
    public List<Aspect> getAspectsList() {
        return aspects;
    }
}
