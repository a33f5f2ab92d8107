/*
 * Checks that a CatalogStore counts each added catalog, going from 1 to 2 after adding a named
 * catalog and then an unnamed one.
 */
package junit.data;

import data.Catalog;
import data.CatalogStore;

import junit.framework.TestCase;

public class CatalogStoreTest extends TestCase {
  CatalogStore store;
  Catalog catalog1;
  Catalog catalog2;

  public CatalogStoreTest() {
    store = new CatalogStore();
    catalog1 = new Catalog("catalog");
    catalog2 = new Catalog();
  }

  public void testCatalog() {
    store.add(catalog1);
    assertEquals(store.size(), 1);
    store.add(catalog2);
    assertEquals(store.size(), 2);
  }
}
