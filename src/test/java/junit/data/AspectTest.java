/*
 * Checks that an Aspect built empty and then filled through its setters reports the same values as
 * one built with the three-argument constructor, and checks how compareTo orders Aspects and what
 * toString returns.
 */
package junit.data;

import data.Aspect;

import junit.framework.TestCase;

public class AspectTest extends TestCase {
  Aspect aspect1;
  Aspect aspect2;

  /**
   * JUnit 3 creates a fresh instance for each test method, so setter calls in one test never
   * affect another.
   */
  public AspectTest() {
    aspect1 = new Aspect();
    aspect2 = new Aspect("category", "description", "directive");
  }

  public void testCategory() {
    aspect1.setCategory("category");
    assertEquals(aspect1.getCategory(), aspect2.getCategory());
  }

  public void testDescription() {
    aspect1.setDescription("description");
    assertTrue(aspect1.getDescription().equals(aspect2.getDescription()));
  }

  public void testDirective() {
    aspect1.setDirective("directive");
    assertEquals(aspect1.getDirective(), aspect2.getDirective());
  }

  public void testCompare() {
    // Expects 0 even though the directives differ, so the ordering must not depend on the
    // directive.
    assertEquals(aspect2.compareTo(new Aspect("category", "description", "dire")), 0);
    assertEquals(aspect2.compareTo(new Aspect("category", "description", "directive")), 0);
    assertEquals(aspect2.compareTo(aspect2), 0);
  }

  public void testCompareEmptyDirective() {
    // An Aspect built with no arguments must sort before the filled one, and reversing the call
    // must flip the sign.
    assertTrue(aspect1.compareTo(aspect2) < 0);
    assertTrue(aspect2.compareTo(aspect1) > 0);
    // Two Aspects built with no arguments must compare equal.
    assertEquals(0, aspect1.compareTo(new Aspect()));
  }
  
  public void testToString() {
    // toString must yield the directive, not the category or the description.
    assertEquals("directive", aspect2.toString());
  }

}
