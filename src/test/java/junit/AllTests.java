/*
 * Combines the four area suites (data, controllers, I/O, jobs) into one JUnit suite that runs them
 * in that order.
 */
package junit;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

    public static Test suite() {
        // JUnit suite
        TestSuite suite = new TestSuite();
        suite.addTest(DataTest.suite());
        suite.addTest(ControllerTest.suite());
        suite.addTest(IOTest.suite());
        suite.addTest(JobTest.suite());
        return suite;
    }

}
