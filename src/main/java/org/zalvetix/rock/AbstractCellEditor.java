package org.zalvetix.rock;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Base for editors that are their own editing component: keeps the CellEditorListeners and tells
 * them when editing stops or is canceled. Value, stop and cancel are left to the subclass.
 */
public abstract class AbstractCellEditor extends JComponent implements CellEditor
{
	private List<CellEditorListener>	listeners=new ArrayList<CellEditorListener>();

	public void addCellEditorListener(CellEditorListener l)
	{
		listeners.add(l);
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		listeners.remove(l);
	}

	/**
	 * Every event may be edited unless a subclass says otherwise.
	 */
	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	protected void fireEditingStopped(ChangeEvent e)
	{
		// Dispatches over a copy, so a listener may remove itself while being told, as the lists'
		// one-shot listeners do.
		Iterator<CellEditorListener> itListeners=
			new ArrayList<CellEditorListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().editingStopped(e);
	}

	protected void fireEditingCanceled(ChangeEvent e)
	{
		Iterator<CellEditorListener> itListeners=
			new ArrayList<CellEditorListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().editingCanceled(e);
	}
}
