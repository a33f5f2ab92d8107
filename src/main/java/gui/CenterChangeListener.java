package gui;

/**
 * A Listener which is called when the user wants to change the page in the {@link MainPane}
 * 
 *
 */
public interface CenterChangeListener
{
	/**
	 * Is called when next page is activated
	 */
	public void nextActivated();
	
	/**
	 * Is called when previous page is activated
	 */
	public void previousActivated();
}
