package data;

import java.util.ArrayList;

/**
 * A named group of {@link Aspect}s inside a {@link Catalog}.
 */
public class Category extends ArrayList<Aspect> implements Comparable<Category> {

    /**
     * Create a Category with the given name.
     * 
     * @param name
     */
    public Category(String name) {
        this.name = name;
    }

    private String name;

    /**
     * The store file keeps the name only in each aspect's category, so the aspects are renamed
     * too.
     * 
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
        for (Aspect aspect : this) {
            aspect.setCategory(name);
        }
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * A category is edited in place while it is a node of the catalog trees, so it equals only
     * itself, not another category holding the same aspects.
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
    public int compareTo(Category o) {
        if (this.equals(o)) {
            return 0;
        }
        return this.size() - o.size();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name;
    }
}
