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
            ConfigurationController.uninit();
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
    static String saveByIcon(MainPane pane, File file) throws Exception {
        final Component icon = pane.timeline.getComponent(pane.timeline.getComponentCount() - 1);
        return messageOf(() -> click(icon), file);
    }

    /**
     * Does what a user's click does, chooses the file in a file dialog that opens and closes the
     * message shown then, whose text it returns, or null.
     */
    static String messageOf(Runnable click, File file) throws Exception {
        Thread clicking = new Thread(click);
        clicking.start();
        String message = null;
        for (int i = 0; i < 200 && clicking.isAlive(); i++) {
            clicking.join(50);
            // A dialog is answered only once the click waits for it.
            for (Window w : waits(clicking) ? Window.getWindows() : new Window[0]) {
                if (!w.isShowing())
                    continue;
                // On the event thread, which fills the dialog's file list meanwhile.
                for (JFileChooser chooser : all(w, JFileChooser.class))
                    SwingUtilities.invokeAndWait(() -> {
                        chooser.setSelectedFile(file);
                        chooser.approveSelection();
                    });
                for (JOptionPane pane : all(w, JOptionPane.class)) {
                    message = pane.getMessage().toString();
                    w.dispose();
                }
            }
        }
        assertFalse("a dialog stays open", clicking.isAlive());
        return message;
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
