package gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A JPanel with {@link CenterContextListener}s
 * 
 *
 */
public class CenterContextPane extends JPanel
{
	/**
	 * All registered {@link CenterContextListener}s
	 */
	private List<CenterContextListener> listeners = new ArrayList<CenterContextListener>();
	
	/**
	 * Register a {@link CenterContextListener}
	 * @param listener the {@link CenterContextListener}
	 */
	public void addCenterContextListener(CenterContextListener listener)
	{
		// Duplicates are not filtered, so a listener added twice is notified twice.
		listeners.add(listener);
	}
	
	/**
	 * Unregister a {@link CenterContextListener}
	 * @param listener the {@link CenterContextListener}
	 */
	public void removeCenterContextListener(CenterContextListener listener)
	{
		// Removes only the first occurrence of the listener.
		listeners.remove(listener);
	}
	
	/**
	 * Call {@link CenterContextListener#CenterContextChangedTo(JComponent)}
	 * @param component the new {@link JComponent}
	 */
	protected void fireCenterContextChangedTo(JComponent component)
	{
		// Calls run in registration order on the calling thread; adding or removing a listener
		// during a call makes the iterator throw ConcurrentModificationException.
		Iterator<CenterContextListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().CenterContextChangedTo(component);
		}
	}
	
	/**
	 * Call {@link CenterContextListener#backToMain()}
	 */
	protected void fireBackToMain()
	{
		Iterator<CenterContextListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().backToMain();
		}
	}
}
