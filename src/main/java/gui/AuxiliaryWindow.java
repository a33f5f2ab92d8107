package gui;

import javax.swing.JFrame;

/**
 * Window features not appearing in the main window.
 * <p>
 * This integrates well into the underlying operating system's window handling. It is designed to be
 * a standalone window, a dialog. It is partially persisted and provides a consistent method
 * starting and finishing.
 */
@SuppressWarnings("serial")
public class AuxiliaryWindow extends JFrame {

}
