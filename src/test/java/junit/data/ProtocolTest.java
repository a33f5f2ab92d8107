/*
 * Checks Protocol's date, time, location and comment setters, its attendee table and its ordered
 * findings list. Attendees may be added with or without a Duration and are read back through an
 * Enumeration. Findings keep insertion order until moveFinding changes a finding's index.
 */
package junit.data;

import data.Aspect;
import data.Attendee;
import data.Duration;
import data.Finding;
import data.Protocol;
import data.Reference;
import data.Role;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import junit.framework.TestCase;

public class ProtocolTest extends TestCase {
  Date date = new Date();
  String location = "hier";
  String comments = "comment";

  Protocol protocol;

  public ProtocolTest() {
    protocol = new Protocol();
  }

  public void testDate() {
    protocol.setDate(date);

    assertEquals(protocol.getDate(), date);
  }

  public void testStart() {
    protocol.setStart(date);

    assertEquals(protocol.getStart(), date);
  }

  public void testEnd() {
    protocol.setEnd(date);

    assertEquals(protocol.getEnd(), date);
  }

  public void testLocation() {
    protocol.setLocation(location);

    assertEquals(protocol.getLocation(), location);
  }

  public void testAttendees() {
    Attendee att1 = new Attendee("max", "email", Role.customer);
    Attendee att2 = new Attendee("paule", "email", Role.moderator);
    // Arguments in the order years, months, days, hours, minutes, seconds give one hour and thirty
    // minutes.
    Duration dur2 = new Duration(0, 0, 0, 1, 30, 0);

    protocol.addAttendee(att1);
    // att1 is added without a duration and att2 with one, and both count toward getAttendeesSize,
    // which returns an Integer and so is compared with an Integer.
    protocol.addAttendeeDuration(att2, dur2);
    assertEquals(protocol.getAttendeesSize(), new Integer(2));
    assertEquals(protocol.getAttendeeDuration(att2), dur2);
    // The test does not fix the enumeration order, so each element is only checked to be one of
    // the two attendees.
    Enumeration<Attendee> e = protocol.getAttendees();
    Attendee tmpAttendee = e.nextElement();
    assertTrue(tmpAttendee.equals(att2) || tmpAttendee.equals(att1));
    tmpAttendee = e.nextElement();
    assertTrue(tmpAttendee.equals(att2) || tmpAttendee.equals(att1));

    protocol.removeAttendee(att2);
    assertEquals(protocol.getAttendeesSize(), new Integer(1));

    // Called only to make sure it runs without throwing; its result is not checked.
    protocol.getAttendeeTable();
  }

  public void testComments() {
    protocol.setComments(comments);

    assertEquals(protocol.getComments(), comments);
  }

  public void testFinding() {
    Finding finding1 = new Finding(new ArrayList<Aspect>(), "description", 42, new ArrayList<Reference>(), "severity");
    protocol.addFinding(finding1);

    assertEquals(finding1, protocol.getFindings()[0]);
    assertEquals(1, protocol.getFindings().length);

    protocol.addFinding(new Finding());
    assertEquals(finding1, protocol.getFindings()[0]);
    assertEquals(2, protocol.getFindings().length);

    // Moving finding1 to index 1 puts it behind the empty finding, and the array still holds two
    // entries.
    protocol.moveFinding(finding1, 1);
    assertEquals(finding1, protocol.getFindings()[1]);
    assertEquals(2, protocol.getFindings().length);

    // After removal only the empty Finding remains.
    protocol.removeFinding(finding1);
    assertEquals(1, protocol.getFindingList().size());
  }
}
