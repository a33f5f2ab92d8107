package data;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Describes an artefact or product, which may be reviewed or the origin of findings in an audit
 * etc. The product is intended to be analysed or measured
 */
public class Product {

    /**
     * 
     * Create a Product.
     * 
     * @param name
     *            the human readable name for the product
     * @param references
     *            the location(s) of files or streams. options *.java; http:// ; jdbc:
     * @param version
     *            the revision string or version number of a revision of the product.
     */
    public Product(String name, List<Reference> references, String version) {
        // The list is stored as given, not copied, so the caller and this product share it.
        this.name = name;
        this.references = references;
        this.version = version;
    }

    /**
     * Create an empty Product.
     */
    public Product() {

    }

    private String name;
    private List<Reference> references;
    private String version;
    {
        // Runs before each constructor body; the no-arg constructor keeps these empty defaults.
        name = "";
        references = new ArrayList<Reference>();
        version = "";
    }

    /**
     * @param name
     *            The name to set.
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
     * @return Returns the references.
     */
    public Reference[] getReferences() {
        // Returns a fresh array; changing it does not change the product.
        Reference[] arr = new Reference[references.size()];
        return references.toArray(arr);
    }

    /**
     * @return Returns the references in List format.
     */
    public List<Reference> getReferenceList() {
        // Returns the live list; edits through it change the product.
        return references;
    }

    /**
     * Adds a reference to the list of references
     * 
     * @param reference
     */
    public void addReference(Reference reference) {
        references.add(reference);
    }

    /**
     * removes the given reference
     * 
     * @param reference
     */
    public void removeReference(Reference reference) {
        // Reference does not override equals, so only the same instance is removed.
        references.remove(reference);
    }

    /**
     * @param version
     *            The version to set.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }
}
