package gui;

import controller.LanguageController;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A window showing the general help of the program.
 */
@SuppressWarnings("serial")
public class HelpWindow extends AuxiliaryWindow
{
	/**
	 * The HelpPane to display the general help
	 */
	private HelpPane helppane = new HelpPane();

	/**
	 * Constructor
	 */
	public HelpWindow()
	{
		setTitle(LanguageController.getString("gui_help_title"));
		setLayout(new BorderLayout());
		add(helppane, BorderLayout.CENTER);

		// The help text is looked up by the simple class name, here "Help".
		helppane.setHelpContext(new Help());
		setSize(600, 400);
	}

	/**
	 * Only the simple class name of this panel is used, as the help key for HelpPane.
	 */
	class Help extends JPanel { }
}
