/*
 * Checks Category naming, aspect counting, comparison and text form, with the constructor string
 * serving as both name and toString result.
 */
package junit.data;

import data.Aspect;
import data.Category;

import junit.framework.TestCase;

public class CategoryTest extends TestCase {
  Category category1;
  Category category2;
  
  
  public CategoryTest() {
    category1 = new Category("c1");
    category2 = new Category("c2");
  }
  
  public void testName() {
    assertFalse(category2.getName().equals(category1.getName()));
    category2.setName("c1");
    assertTrue(category2.getName().equals(category1.getName()));
  }

  public void testAspect() {
    category1.add(new Aspect());
    assertEquals(category1.size(), 1);
    // With one aspect in category1 and different names, compareTo must not return 0, while
    // comparing a category with itself must.
    assertFalse(category1.compareTo(category2) == 0);
    assertTrue(category1.compareTo(category1) == 0);
  }
  
  public void testToString() {
    assertEquals("c1", category1.toString());
  }
}
