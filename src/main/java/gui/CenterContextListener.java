package gui;

import javax.swing.JComponent;

/**
 * A Listener which is called when the page in the {@link MainPane} is changed.
 * 
 *
 */
public interface CenterContextListener
{
	/**
	 * Is called when the center pane is changed
	 * @param component The new {@link JComponent}
	 */
	public void CenterContextChangedTo(JComponent component);
	
	/**
	 * Is called when the user wants to return to main page
	 */
	public void backToMain();
}
