/*
 * Builds the suite of the eight import, export, CSV and round-trip test classes. They are added in
 * a fixed order, and AllTests runs this suite third.
 */
package junit;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.io.CSVTest;
import junit.io.ExportExceptionTest;
import junit.io.ExportXMLTest;
import junit.io.IPackertest;
import junit.io.ImportExceptionsTest;
import junit.io.ImportXMLTest;
import junit.io.RoundTripTest;
import junit.io.StuffTest;

public class IOTest {

    public static Test suite() {
        // JUnit suite
        TestSuite suite = new TestSuite();
        // A new I/O test class has to be added here to run as part of this suite.
        suite.addTestSuite(ImportXMLTest.class);
        suite.addTestSuite(StuffTest.class);
        suite.addTestSuite(ImportExceptionsTest.class);
        suite.addTestSuite(RoundTripTest.class);
        suite.addTestSuite(ExportXMLTest.class);
        suite.addTestSuite(ExportExceptionTest.class);
        suite.addTestSuite(CSVTest.class);
        suite.addTestSuite(IPackertest.class);
        return suite;
    }


}
