package gui;

import controller.ConfigurationController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * The first start creates the configuration, the catalog store and the auto-save folder
 * and shows the start screen.
 */
public class StartTest extends JobTestCase {

    public void testFirstStart() {
        String mira = ConfigurationController.getMiraPath();
        assertTrue(new File(mira + "resources/mira_configuration.properties").isFile());
        assertTrue(new File(mira + "catalogStore.xml").length() > 0);
        assertTrue(new File(mira + "autosave").isDirectory());
        assertTrue(window.isVisible());
        assertTrue(window.modechooser.isShowing());
    }

    /** The splash screen paints before its first step names one. */
    public void testSplashBeforeFirstStep() throws Exception {
        SplashScreen splash = new SplashScreen();
        splash.setVisible(true);
        try {
            SwingUtilities.invokeAndWait(() -> splash.paint(new BufferedImage(600, 319, BufferedImage.TYPE_INT_RGB).getGraphics()));
        } finally {
            splash.dispose();
        }
    }
}
