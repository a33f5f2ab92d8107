package org.zalvetix.rock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base for list filters: keeps the ChangeListeners, which a subclass tells through fireStateChanged
 * whenever its criteria change.
 */
public abstract class AbstractListFilter implements ListFilter
{
	private List<ChangeListener>	listeners=new ArrayList<ChangeListener>();

	public void addChangeListener(ChangeListener l)
	{
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l)
	{
		listeners.remove(l);
	}

	protected void fireStateChanged()
	{
		ChangeEvent e=new ChangeEvent(this);

		// Dispatches over a copy, so listeners may add or remove listeners while being told.
		Iterator<ChangeListener> itListeners=new ArrayList<ChangeListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().stateChanged(e);
	}
}
