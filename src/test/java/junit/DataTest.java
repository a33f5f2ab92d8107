/*
 * Collects the thirteen data-model test classes into one suite, one addTestSuite call per class.
 * AllTests runs this suite as its first block.
 */
package junit;

import junit.data.AspectTest;
import junit.data.AttendeeTest;
import junit.data.CatalogStoreTest;
import junit.data.CatalogTest;
import junit.data.CategoryTest;
import junit.data.DurationTest;
import junit.data.FindingTest;
import junit.data.MeetingTest;
import junit.data.ProductTest;
import junit.data.ProtocolTest;
import junit.data.ReferenceTest;
import junit.data.ReviewTest;
import junit.data.RoleTest;
import junit.framework.Test;
import junit.framework.TestSuite;

public class DataTest {
    public static Test suite() {
        // JUnit suite
        TestSuite suite = new TestSuite();
        // addTestSuite builds a suite from the public test methods of the given TestCase class. A
        // new data test class needs one more line here, or this suite does not run it.
        suite.addTestSuite(AspectTest.class);
        suite.addTestSuite(AttendeeTest.class);
        suite.addTestSuite(CatalogStoreTest.class);
        suite.addTestSuite(CatalogTest.class);
        suite.addTestSuite(CategoryTest.class);
        suite.addTestSuite(DurationTest.class);
        suite.addTestSuite(FindingTest.class);
        suite.addTestSuite(MeetingTest.class);
        suite.addTestSuite(ProductTest.class);
        suite.addTestSuite(ProtocolTest.class);
        suite.addTestSuite(ReferenceTest.class);
        suite.addTestSuite(ReviewTest.class);
        suite.addTestSuite(RoleTest.class);
        return suite;
    }


}
