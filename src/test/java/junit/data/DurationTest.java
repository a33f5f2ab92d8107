/*
 * Checks Duration's six fields, given to the constructor in the order years, months, days, hours,
 * minutes, seconds, or through setters. It also covers the empty check and the text form.
 */
package junit.data;

import data.Duration;

import junit.framework.TestCase;

public class DurationTest extends TestCase {
  Duration duration1;
  Duration duration2;

  public DurationTest() {
    duration1 = new Duration(1, 2, 3, 4, 5, 6);
    duration2 = new Duration();
  }

  public void testYear() {
    duration2.setYears(2);
    assertEquals(duration1.getYears(), 1);
    assertEquals(duration2.getYears(), 2);
  }

  public void testMonths() {
    duration2.setMonths(2);
    assertEquals(duration1.getMonths(), 2);
    assertEquals(duration2.getMonths(), 2);
  }

  public void testDays() {
    duration2.setDays(2);
    assertEquals(duration1.getDays(), 3);
    assertEquals(duration2.getDays(), 2);
  }

  public void testHours() {
    duration2.setHours(2);
    assertEquals(duration1.getHours(), 4);
    assertEquals(duration2.getHours(), 2);
  }

  public void testMinutes() {
    duration2.setMinutes(15);
    assertEquals(duration1.getMinutes(), 5);
    assertEquals(duration2.getMinutes(), 15);
  }

  public void testSeconds() {
    duration2.setSeconds(42);
    assertEquals(duration1.getSeconds(), 6);
    assertEquals(duration2.getSeconds(), 42);
  }

  public void testEmpty() {
    // A Duration built with no arguments counts as empty, while one with nonzero fields does not.
    assertTrue(new Duration().isEmpty());
    assertFalse(duration1.isEmpty());
  }

  public void testToString() {
    // The expected text follows the ISO 8601 duration layout: P, years, months and days, then T
    // and hours, minutes and seconds, so 1, 2, 3, 4, 5, 6 becomes P1Y2M3DT4H5M6S.
    assertEquals(duration1.toString(), "P1Y2M3DT4H5M6S");
  }
}
