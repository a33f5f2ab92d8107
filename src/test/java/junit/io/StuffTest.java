/*
 * Checks that XmlCounter and TimeParser signal bad use by throwing exceptions.
 */
package junit.io;

import io.load.TimeParser;
import io.load.XmlCounter;

import junit.framework.TestCase;

public class StuffTest extends TestCase {

    public void testXmlCounter() {
        XmlCounter i = new XmlCounter(1);
        // With exceptions turned on and a length of 1, the test expects add to throw.
        i.exceptionOn();
        assertEquals(1, i.length());
        try {
            i.add();
            // fail throws an Error, not an Exception, so a missing exception still fails the test.
            fail("Exception expected");
        } catch (Exception e) {
        }
    }

    public void testTimeParser() {
        try {
            // Each call has its own try block, so each of the three parsers must throw on its own
            // input.
            new TimeParser().getDate("invalid_date");
            fail("should throw exception");
        } catch (Exception e) {

        }
        try {
            new TimeParser().getTime("invalid_time");
            fail("should throw exception");
        } catch (Exception e) {
        }
        try {
            new TimeParser().getDuration("invalid_duration");
            fail("should throw exception");
        } catch (Exception e) {
        }
    }
}
