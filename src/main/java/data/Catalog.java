package data;

import java.util.ArrayList;

/**
 * A Catalog is a collection of {@link Aspect}sor rather some constructs derived from them.
 * <p>
 * It is used to categorise {@link Finding}s and guide the reviewers.
 * 
 */
public class Catalog extends ArrayList<Category> implements Comparable<Catalog> {

    /**
     * Create a catalog.
     */
    public Catalog() {
    }

    /**
     * Create a Catalog with the given description.
     * 
     * @param description
     */
    public Catalog(String description) {
        // The instance initializer has already set "", so this assignment wins.
        this.description = description;
    }

    private String description;
    {
        description = "";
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

    /**
     * Get the default {@link Aspect} array.
     * 
     * @return an array of aspects in this default type Catalog.
     * @deprecated
     */
    @Deprecated
    public Aspect[] getAspects() {
        // Flattens category by category, keeping each category's own aspect order.
        ArrayList<Aspect> asps = new ArrayList<Aspect>();
        for (Category cat : this) {
            asps.addAll(cat);
        }
        Aspect[] arr = new Aspect[asps.size()];
        return asps.toArray(arr);
    }

    /**
     * add an aspect to the aspect catalog. Adds a category, if needed
     * 
     * @param aspect
     * @deprecated
     */
    @Deprecated
    public void addAspect(Aspect aspect) {
        // Categories are matched by name only; this new Category is kept only when no existing
        // name matches.
        Category cat = new Category(aspect.getCategory());
        boolean equal = false;
        for (Category comp : this) {
            if (comp.getName().equals(cat.getName())) {
                // Appends to the first category with the matching name and stops searching.
                this.get(this.indexOf(comp)).add(aspect);
                equal = true;
                break;
            }
        }
        if (!equal) {
            cat.add(aspect);
            add(cat);
        }
    }

    /**
     * A catalog is edited in place while it is a node of the catalog trees, so it equals only
     * itself, not another catalog holding the same categories.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Catalog o) {
        if (this.equals(o)) {
            return 0;
        }
        // Otherwise orders by number of categories, e.g. 3 vs 5 gives -2.
        return this.size() - o.size();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Tree and list displays show the description.
        return description;
    }
}
