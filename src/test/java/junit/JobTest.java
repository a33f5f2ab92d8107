package junit;

import gui.StartTest;
import junit.framework.Test;
import junit.framework.TestSuite;

public class JobTest {

    /**
     * The jobs of the program, run in its main window; they come last, as the window starts the
     * controllers the way the program does.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTestSuite(StartTest.class);
        suite.addTestSuite(gui.StoreTest.class);
        suite.addTestSuite(gui.SettingsTest.class);
        suite.addTestSuite(gui.PlanningTest.class);
        suite.addTestSuite(gui.ProtocolJobsTest.class);
        return suite;
    }
}
