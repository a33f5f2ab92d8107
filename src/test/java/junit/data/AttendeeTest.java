/*
 * Checks the Attendee data class by comparing an attendee built with the full constructor against
 * one filled in through setters. It also tracks the aspect count across adds and a remove. JUnit 3
 * builds a new test object for each test method, so the constructor's fixtures start fresh every
 * time.
 */
package junit.data;

import data.Aspect;
import data.Attendee;
import data.Role;

import junit.framework.TestCase;

public class AttendeeTest extends TestCase {
  Attendee attendee1;
  Attendee attendee2;

  public AttendeeTest() {
    attendee1 = new Attendee("name", "contact", Role.author);
    attendee2 = new Attendee();
  }

  public void testName() {
    attendee2.setName("name");
    assertEquals(attendee2.getName(), attendee1.getName());
  }

  public void testContact() {
    attendee2.setContact("contact");
    assertEquals(attendee2.getContact(), attendee1.getContact());
  }

  public void testRole() {
    attendee2.setRole(Role.author);
    assertEquals(attendee2.getRole(), attendee1.getRole());
  }

  public void testAspects() {
    Aspect aspect = new Aspect("1", "2", "3");
    attendee1.addAspect(aspect);
    
    assertEquals(attendee1.getAspectsList().size(), 1);
    attendee1.addAspect(new Aspect());
    assertEquals(attendee1.getAspectsList().size(), 2);
    // Removing the first aspect leaves only the empty-constructed one, so both the list view and
    // the array view must report 1.
    attendee1.removeAspect(aspect);
    assertEquals(attendee1.getAspectsList().size(), 1);
    assertEquals(attendee1.getAspects().length, 1);
  }
}
