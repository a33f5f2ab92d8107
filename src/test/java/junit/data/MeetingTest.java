/*
 * Checks Meeting's getters and setters on an empty meeting and on two meetings built with
 * different constructors. meeting1 passes the location string after two dates, meeting2 after
 * three, so each constructor must take the location from its own position. Comparisons use the
 * string values given to those constructors.
 */
package junit.data;

import data.Meeting;
import data.Protocol;

import java.util.Date;

import junit.framework.TestCase;

public class MeetingTest extends TestCase {
  Date date = new Date();
  Protocol protocol = new Protocol();

  /**
   * Field initializers run again for each test instance, so within one test all three meetings
   * share the same Date and Protocol objects.
   */
  Meeting meeting1 = new Meeting("aus und vorbei", "bla", date, date, "Ort",  date, protocol);
  Meeting meeting2 = new Meeting("canceled", "comments",  date, date,date, "Location", protocol);
  Meeting meeting3;

  public MeetingTest() {
    meeting3 = new Meeting();
  }

  public void testPlannedDate() {
    meeting3.setPlannedDate(date);
    assertEquals(meeting3.getPlannedDate(), date);
  }

  public void testPlannedStart() {
    meeting3.setPlannedStart(date);
    assertEquals(meeting3.getPlannedStart(), date);
  }

  public void testPlannedEnd() {
    meeting3.setPlannedEnd(date);
    assertEquals(meeting3.getPlannedEnd(), date);
  }

  public void testPlannedLocation() {
    meeting3.setPlannedLocation("Ort");
    assertEquals(meeting3.getPlannedLocation(), meeting1.getPlannedLocation());
    // The two constructed meetings must carry different locations, "Ort" versus "Location".
    assertFalse(meeting1.getPlannedLocation().equals(meeting2.getPlannedLocation()));
  }

  public void testCanceled() {
    meeting3.setCanceled("canceled");
    assertEquals(meeting3.getCanceled(), meeting2.getCanceled());
    // meeting1's first string is expected as its canceled value, which differs from meeting2's
    // "canceled".
    assertFalse(meeting1.getCanceled().equals(meeting2.getCanceled()));
  }

  public void testComments() {
    meeting3.setComments("comments");
    assertEquals(meeting3.getComments(), meeting2.getComments());
    assertFalse(meeting1.getComments().equals(meeting2.getComments()));
  }

  public void testProtocol() {
    meeting3.setProtocol(protocol);
    assertEquals(meeting3.getProtocol(), protocol);
  }
}
