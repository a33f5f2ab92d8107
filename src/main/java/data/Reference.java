package data;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * represent a location of evidence held by an reference, which is implemented by this class.
 */
public class Reference {

    /**
     * Exactly one form carries the value: when uri is null the text form is used.
     */
    private String referenceString = "";
    private URI uri = null;

    /**
     * Create a Reference object; identified by a String descriptor
     */
    public Reference(String referencestring) {
        // Any string java.net.URI accepts becomes a URI, so only strings illegal as URIs, such as
        // ones with spaces, stay text; a null string throws NullPointerException.
        try {
            uri = new URI(referencestring);
        } catch (URISyntaxException e) {
            referenceString = referencestring;

        }
    }

    /**
     * Create a Reference object; identified by an URI
     */
    public Reference(URI uri) {
        // A null uri here makes toString return "".
        this.uri = uri;
    }

    /**
     * checks, if the URI represents a local File reference.
     * 
     * @return <code>true</code> if reference is to a local file.
     */
    public boolean isFile() {
        if (uri == null) {
            return false;
        }
        // Relative URIs have no scheme and count as not a file.
        if (!(uri.getScheme() == null)) {
            if (uri.getScheme().equals("file")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * @return <code>true</code> if reference is to an URI
     */
    public boolean isURI() {
        if (uri != null) {
            return true;
        }
        return false;
    }

    /**
     * @return get the URI
     */
    public URI getURI() {
        return uri;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        if (uri == null) {
            return referenceString;
        }
        return uri.toString();
    }
}
