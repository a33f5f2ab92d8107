package data;

/**
 * A logical {@link Finding} grouping construct.
 * <p>
 * The smallest coherent logical aspect grouping within a {@link Review}.
 * 
 */
public class Aspect implements Comparable<Aspect> {

    /**
     * Create an Aspect object.
     * 
     * @param category
     *            The logical category/group this Aspect's concerning {@link Finding}s are assigned
     *            to.
     * @param description
     *            A descriptive text, which overrides the category's description.
     * @param directive
     *            A concise directive for Reviewers to follow during review of the Aspect's
     *            concerning Findings.
     */
    public Aspect(String category, String description, String directive) {
        this.category = category;
        this.description = description;
        this.directive = directive;
    }

    /**
     * Create an empty Aspect object.
     */
    public Aspect() {

    }

    private String category;
    private String directive;
    private String description;

    {
        category = "";
        directive = "";
        description = "";
    }

    /**
     * Set a category String field
     * 
     * @param category
     * @deprecated
     */
    @Deprecated
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return Returns the category.
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param directive
     *            The directive to set.
     */
    public void setDirective(String directive) {
        this.directive = directive;
    }

    /**
     * @return Returns the directive.
     */
    public String getDirective() {
        return directive;
    }

    /**
     * @param description
     *            The description to set.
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

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Aspect o) {
        // Aspect does not override equals, so this matches only the very same instance.
        if (equals(o)) {
            return 0;
        }
        // An empty directive has no first byte and comes before any other.
        if (directive.isEmpty() || o.getDirective().isEmpty()) {
            return directive.length() - o.getDirective().length();
        }
        // Orders by the first byte of each directive in the platform charset only, e.g. "Check" vs
        // "Ask" gives 67 - 65 = 2; directives sharing a first byte compare as 0.
        return directive.getBytes()[0] - o.getDirective().getBytes()[0];
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Lists and trees show the directive, not the category or description.
        return directive;
    }
}
