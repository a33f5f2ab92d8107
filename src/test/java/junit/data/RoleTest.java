/*
 * Checks the Role enum: toString gives the constant's name, and valueOf rejects an unknown name
 * with IllegalArgumentException, as every Java enum's valueOf does.
 */
package junit.data;

import data.Role;

import junit.framework.TestCase;

public class RoleTest extends TestCase {

  public void testToString() {
    Role role = Role.author;
    assertEquals("author", role.toString());
  }

  public void testValueOf() {
    Role role = Role.valueOf("author");

    assertEquals(Role.author, role);
    
    try {
      role = Role.valueOf("hans");
      fail("Should have raised an Exception");
    }
    catch (IllegalArgumentException e) {
    }    
  }
}
