package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A finding or discrepancy detected in a review process by the reviewers.
 */
public class Finding {
    /**
     * 
     * Create a Finding.
     * 
     * @param aspects
     *            for categorisation of the finding.
     * @param description
     *            the text describing the finding.
     * 
     * @param id
     *            the identification number of the finding in the lifetime of a review.
     * 
     * @param references
     *            some and many (?) resources to which the discrepancy applies.
     * @param severity
     *            the severity of this findings.
     */
    public Finding(List<Aspect> aspects, String description, Integer id, List<Reference> references,
            String severity) {
        // The lists are stored as given, not copied, so the caller and this finding share them; a
        // null list replaces the initializer's empty one.
        this.aspects = aspects;
        this.description = description;
        this.id = id;
        this.references = references;
        this.severity = severity;
    }

    /**
     * Create an empty finding.
     */
    public Finding() {

    }

    private Integer id;
    private String severity;
    private String description;
    /**
     * These lists are public and may be replaced or mutated directly, bypassing the add and remove
     * methods.
     */
    public List<Reference> references; // concerning document, file or artefacts
    public List<Aspect> aspects;
    public List<Reference> externalReferences; // files or URIs e.g. images or similar, to supply
                                               // the finding
    {
        // Runs before each constructor body, so the no-arg constructor yields id 0, "" texts and
        // empty lists.
        id = 0;
        severity = "";
        description = "";
        references = new ArrayList<Reference>();
        aspects = new ArrayList<Aspect>();
        externalReferences = new ArrayList<Reference>();
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return Returns the id.
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param severity
     *            The severity to set.
     */
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * @return Returns the severity.
     */
    public String getSeverity() {
        return severity;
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
     * @return the references list as array of references (the reference source details)
     */
    public Reference[] getReferences() {
        // Returns a fresh array; changing it does not change the finding.
        Reference[] arr = new Reference[references.size()];
        return references.toArray(arr);
    }

    /**
     * @return the references list as {@link List<Reference>} (the reference source details)
     */
    public List<Reference> getReferenceList() {
        // Returns the live list; changes made through it change the finding.
        return references;
    }

    /**
     * Gets the external references list
     * 
     * @return the external references
     */
    public List<Reference> getExternalReferenceList() {
        return externalReferences;
    }

    /**
     * add reference (List of !). a reference is an URI or some custom String
     * 
     * @param reference
     */
    public void addReference(Reference reference) {
        references.add(reference);
    }

    /**
     * removes a given reference from the reference list.
     * 
     * @param reference
     */
    public void removeReference(Reference reference) {
        // Reference does not override equals, so only the same instance is removed.
        references.remove(reference);
    }

    /**
     * @return an array of aspects
     */
    public Aspect[] getAspects() {
        Aspect[] arr = new Aspect[aspects.size()];
        return aspects.toArray(arr);
    }

    /**
     * @return an List of aspects
     */
    public List<Aspect> getAspectList() {
        return aspects;
    }

    /**
     * add aspect, to which the finding belongs, to the aspect list.
     * 
     * @param aspect
     */
    public void addAspect(Aspect aspect) {
        aspects.add(aspect);
    }

    /**
     * removes the given aspect from the aspect list.
     * 
     * @param aspect
     */
    public void removeAspect(Aspect aspect) {
        // Aspect does not override equals, so only the same instance is removed.
        aspects.remove(aspect);
    }

    /**
     * @return the references object as array
     */
    public Reference[] getExternalReferences() {
        Reference[] arr = new Reference[externalReferences.size()];
        return externalReferences.toArray(arr);
    }

    /**
     * adds a single external URIreference
     * 
     * @param reference
     * @throws Exception
     */
    public void addExternalReference(Reference reference) throws Exception {
        // Only references whose text parsed as a URI are accepted; a null reference throws
        // NullPointerException here.
        if (reference.isURI()) {
            externalReferences.add(reference);
        } else {
            // Callers must catch the generic checked Exception; the message is a plain key string.
            throw new Exception("external_reference_must_be_URI");
        }
    }

    /**
     * removes a given external reference.
     * 
     * @param reference
     */
    public void removeExternalReference(Reference reference) {
        externalReferences.remove(reference);
    }

}
