package data;

import java.util.ArrayList;

/**
 * A Storage object for all catalogs in the data model.
 * <p>
 * This object has knowledge about various existing {@link Catalog}s.
 * 
 * 
 */
public class CatalogStore extends ArrayList<Catalog> {

}
