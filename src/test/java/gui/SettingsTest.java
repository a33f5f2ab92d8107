/*
 * Tests the configuration window opened from the first menu, the help window and help pane, and
 * the dialog shown for an exception thrown on the event queue, all through the window that
 * JobTestCase starts. The configuration test changes settings through the window, saves them,
 * makes the controller read them back, and then stores the kept values again so later tests start
 * from them. Each test finds its window with visible, which takes the first visible window of a
 * type or null.
 */
package gui;

import controller.ConfigurationController;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JFrame;

import org.zalvetix.rock.ExceptionDialog;

/**
 * The configuration window, the help and the exception dialog.
 */
public class SettingsTest extends JobTestCase {

    /** The auto-save box is stored and read back on the next start. */
    public void testConfiguration() throws Exception {
        // The starting values are kept for the restore at the end, and the box is set to the
        // opposite of its value so the check proves a change whatever it started as.
        boolean autoSave = ConfigurationController.isAutoSave();
        int interval = ConfigurationController.getAutoSaveInterval();
        window.getJMenuBar().getMenu(0).getItem(1).doClick();
        ConfigurationWindow conf = (ConfigurationWindow) visible(ConfigurationWindow.class);
        // Closing the window closes it alone, not the program.
        assertEquals(JFrame.DISPOSE_ON_CLOSE, conf.getDefaultCloseOperation());
        conf.autoSave.setSelected(!autoSave);
        conf.help.setSelected(false);
        conf.saveTime.setValue("30");
        conf.save();
        // Dropping and re-initializing the controller makes the following asserts check what save
        // wrote, not values still held in memory.
        ConfigurationController.uninit();
        ConfigurationController.init();
        assertEquals(!autoSave, ConfigurationController.isAutoSave());
        assertFalse(ConfigurationController.isHelp());
        assertEquals(30, ConfigurationController.getAutoSaveInterval());

        // Writes the kept auto-save values back, with help turned on, and stores them.
        ConfigurationController.setAutoSave(autoSave);
        ConfigurationController.setHelp(true);
        ConfigurationController.setAutoSaveInterval(interval);
        ConfigurationController.store();
    }

    public void testHelp() throws Exception {
        window.getJMenuBar().getMenu(0).getItem(2).doClick();
        visible(HelpWindow.class).dispose();

        click(window.modechooser.openStore);
        HelpPane help = find(window, HelpPane.class);
        // Measured on the event thread, which lays out the help text meanwhile.
        EventQueue.invokeAndWait(() -> {
            // The expanded height is the reference: collapsing must make it smaller and expanding
            // must give back exactly that height.
            int height = help.getPreferredSize().height;
            click(help.collapseTool);
            assertTrue(help.getPreferredSize().height < height);
            click(help.expandTool);
            assertEquals(height, help.getPreferredSize().height);
        });
    }

    public void testUncaughtException() throws Exception {
        // Exception dialogs left open earlier are disposed first, so visible can only find the one
        // this test causes.
        for (Window w : Window.getWindows())
            if (w instanceof ExceptionDialog)
                w.dispose();
        EventQueue.invokeLater(() -> {
            throw new IllegalStateException("uncaught");
        });
        // The empty task is queued after the throwing one, so this call returns only once that
        // exception has been dispatched.
        EventQueue.invokeAndWait(() -> { });
        // visible returns null when no such dialog shows, and the dispose then fails the test.
        visible(ExceptionDialog.class).dispose();
    }

    private static Window visible(Class<?> type) {
        for (Window w : Window.getWindows())
            if (w.isVisible() && type.isInstance(w))
                return w;
        return null;
    }
}
