/*
 * Groups the controller test classes into one JUnit suite. Each addTestSuite call turns a TestCase
 * class into a suite of its test methods, and the classes run in the order they are added.
 */
package junit;

import junit.controller.CCFileExistNotTest;
import junit.controller.ConfigurationControllerTest;
import junit.controller.DIOCFileExistsNot;
import junit.controller.DataIOControllerTest;
import junit.controller.FormatControllerTest;
import junit.controller.LanguageControllerTest;
import junit.controller.ResourceControllerTest;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ControllerTest {
    public static Test suite() {
        // JUnit suite
        TestSuite suite = new TestSuite();
        // Several of these classes call init and uninit on the shared static configuration
        // controller in setUp and tearDown, so any class added here must leave that state reset.
        suite.addTestSuite(ConfigurationControllerTest.class);
        suite.addTestSuite(CCFileExistNotTest.class);
        suite.addTestSuite(LanguageControllerTest.class);
        suite.addTestSuite(DataIOControllerTest.class);
        suite.addTestSuite(DIOCFileExistsNot.class);
        suite.addTestSuite(ResourceControllerTest.class);
        suite.addTestSuite(FormatControllerTest.class);
        return suite;
    }



}
