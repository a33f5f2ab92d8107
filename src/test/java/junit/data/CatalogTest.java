/*
 * Checks Catalog's description, its category list, its aspects and its comparison and text form.
 * The constructor string is expected to become both the description and the toString result. Each
 * test gets fresh catalogs and aspects because JUnit 3 builds a new instance per test method.
 */
package junit.data;

import data.Aspect;
import data.Catalog;
import data.Category;

import junit.framework.TestCase;

public class CatalogTest extends TestCase {
  Catalog catalog1;
  Catalog catalog2;
  Aspect aspect1;
  Aspect aspect2;

  public CatalogTest() {
    catalog1 = new Catalog("catalog");
    catalog2 = new Catalog();
    aspect1 = new Aspect("1", "2", "3");
    aspect2 = new Aspect();
  }

  public void testDescription() {
    catalog2.setDescription("catalog");
    assertEquals(catalog2.getDescription(), catalog1.getDescription());
  }

  public void testCategory() {
    catalog1.add(new Category("lalala"));
    assertEquals(catalog1.size(), 1);
    assertEquals(catalog1.get(0).getName(), "lalala");
  }

  public void testAspect() {
    assertEquals(0, catalog1.getAspects().length);
    
    catalog1.addAspect(aspect1);
    
    assertEquals(catalog1.getAspects().length, 1);
    // The test expects getAspects to count every added aspect (1, 2, 3) while size, the category
    // count, stays at 2 once a second aspect shares the first value "eins".
    catalog1.addAspect(new Aspect("eins", "zwei", "drei"));
    assertEquals(catalog1.getAspects().length, 2);
    assertEquals(catalog1.size(), 2);
    catalog1.addAspect(new Aspect("eins", "2", "2"));
    assertEquals(catalog1.getAspects().length, 3);
    assertEquals(catalog1.size(), 2);
  }

  public void testCompare() {
    catalog1.add(new Category("c1"));
    // catalog1 has a description and one category, catalog2 neither, and the test expects
    // compareTo to report them as different.
    assertFalse(catalog1.compareTo(catalog2) == 0);
    assertEquals(catalog1.compareTo(catalog1), 0);
  }

  public void testToString() {
    assertEquals("catalog", catalog1.toString());
  }
}
