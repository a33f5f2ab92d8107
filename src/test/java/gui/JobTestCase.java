package gui;

import controller.ApplicationController;
import controller.ConfigurationController;

import java.awt.Frame;
import java.io.File;

import junit.framework.TestCase;

/**
 * Starts the program once, as a user does, on a new home folder (the tests' user.home), and
 * hands its main window to the job tests.
 */
public abstract class JobTestCase extends TestCase {

    protected static MainWindow window;

    @Override
    protected void setUp() throws Exception {
        if (window == null) {
            // The controller tests before leave the configuration in any state.
            ConfigurationController.init();
            ConfigurationController.unitit();
            delete(new File(ConfigurationController.getMiraPath()));
            ApplicationController.main(new String[0]);
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof MainWindow && frame.isVisible())
                    window = (MainWindow) frame;
            }
        }
        window.backToMain();
    }

    protected static void delete(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                delete(child);
        file.delete();
    }
}
