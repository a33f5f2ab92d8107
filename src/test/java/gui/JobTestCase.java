package gui;

import controller.ApplicationController;
import controller.ConfigurationController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

/**
 * Starts the program once, as a user does, on a new home folder (the tests' user.home), and
 * hands its main window to the job tests.
 */
public abstract class JobTestCase extends TestCase {

    protected static MainWindow window;

    protected static final String home = System.getProperty("user.home") + "/";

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

    /** A click of the left mouse button, as the program's buttons, lists and tools take it. */
    static void click(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    static void click(Component c) {
        click(c, 1, 1);
    }

    /**
     * Clicks the time line's save icon, the last entry, and chooses the file in the save dialog
     * that opens; returns the message shown then, which it closes, or null.
     */
    static Object saveByIcon(MainPane pane, File file) throws Exception {
        final Component icon = pane.timeline.getComponent(pane.timeline.getComponentCount() - 1);
        Thread clicking = new Thread(() -> click(icon));
        clicking.start();
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                List<JFileChooser> choosers = w.isShowing() ? all(w, JFileChooser.class) : new ArrayList<JFileChooser>();
                if (!choosers.isEmpty() && waits(clicking)) {
                    // On the event thread, which fills the dialog's file list meanwhile.
                    SwingUtilities.invokeAndWait(() -> {
                        choosers.get(0).setSelectedFile(file);
                        choosers.get(0).approveSelection();
                    });
                    Object message = null;
                    for (int j = 0; j < 100 && clicking.isAlive(); j++) {
                        clicking.join(100);
                        for (Window d : Window.getWindows())
                            for (JOptionPane p : d.isShowing() && waits(clicking) ? all(d, JOptionPane.class) : new ArrayList<JOptionPane>()) {
                                message = p.getMessage();
                                d.dispose();
                            }
                    }
                    assertFalse("the save dialog stays open", clicking.isAlive());
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionFailedError("no save dialog");
    }

    /**
     * Whether t waits for the answer of a modal dialog; one closed before would leave it waiting.
     */
    static boolean waits(Thread t) {
        return Arrays.toString(t.getStackTrace()).contains("WaitDispatchSupport.enter");
    }

    /** The components of a type below c, depth first. */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** The showing components of a type below c, depth first. */
    static <T> List<T> showing(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (T t : all(c, type))
            if (((Component) t).isShowing())
                found.add(t);
        return found;
    }

    static <T> T find(Container c, Class<T> type) {
        return showing(c, type).get(0);
    }

    static JButton find(Container c, Class<JButton> type, String text) {
        for (JButton button : showing(c, type))
            if (button.getText().equals(text))
                return button;
        return null;
    }
}
