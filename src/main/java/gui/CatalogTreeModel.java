/*
 * Shows the catalog store as a tree in which every non-leaf node is a List and its children are
 * that list's elements. The root is fetched from DataIOController on each call, and only Aspects
 * and null count as leaves. valueForPathChanged replaces a child in its parent list and reports a
 * node change; add appends and remove deletes, and both then report a structure change from the
 * root. Each notification goes to the registered listeners in the order they were added.
 */
package gui;

import controller.DataIOController;

import data.Aspect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.zalvetix.rock.TreeModel;

/**
 * A model for a {@link CatalogTree}
 * 
 *
 */
public class CatalogTreeModel implements TreeModel
{	
	@Override
	public Object getChild(Object parent, int index)
	{
		// Any node that is not a leaf must be a List, or this cast throws ClassCastException.
		return ((List<?>) parent).get(index);
	}
	
	@Override
	public int getChildCount(Object parent)
	{
		return ((List<?>) parent).size();
	}
	
	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		// indexOf matches by equals, so with two equal children the first one's index is given;
		// null or absent input gives -1.
		if (parent != null && child != null) return ((List<?>) parent).indexOf(child);
		return -1;
	}
	
	@Override
	public Object getRoot()
	{
		return DataIOController.getCatalogStore();
	}
	
	@Override
	public boolean isLeaf(Object node)
	{
		if (node instanceof Aspect || node == null) return true;
		else return false;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		List<Object> parent = (List<Object>) path.getParentPath().getLastPathComponent();
		Object child = path.getLastPathComponent();
		// The old child's index is taken before set replaces it, so the event names the slot that
		// changed; replacing the element at position 2 fires with indices {2}.
		int index = parent.indexOf(child);
		
		parent.set(parent.indexOf(child), newValue);
		// As TreeModelEvent expects, the event carries the parent's path, the changed index and
		// the new object.
		fireTreeNodesChanged(new TreeModelEvent(this,path.getParentPath(),new int[]{index},new Object[] { newValue }));
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void add(TreePath parent, Object value)
	{
		List<Object> list = (List<Object>) parent.getLastPathComponent();
		// The new child always goes to the end of the parent's list.
		list.add(value);
		// A structure change from the root is fired instead of an insertion event, so listeners
		// treat the whole tree below the root as changed.
		fireTreeStructureChanged(new TreeModelEvent(this,new TreePath(getRoot())));
	}
	
	@Override
	public void add(TreePath parent, int index, Object value) { }
	
	@SuppressWarnings("unchecked")
	@Override
	public void remove(TreePath toDelete)
	{
		List<Object> parent = (List<Object>) toDelete.getParentPath().getLastPathComponent();
		Object child = toDelete.getLastPathComponent();
		parent.indexOf(child);
		// remove(Object) deletes the first element equal to the child.
		parent.remove(child);
		fireTreeStructureChanged(new TreeModelEvent(this,new TreePath(getRoot())));
	}
	
	@Override
	public void set(TreePath path, Object value) { }
	
	/**
	 * A {@link List} with registered {@link TreeModelListener}s
	 */
	private List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();
	
	@Override
	public void addTreeModelListener(TreeModelListener l)
	{
		listeners.add(l);
	}
	
	@Override
	public void removeTreeModelListener(TreeModelListener l)
	{
		listeners.remove(l);
	}
	
	protected void fireTreeNodesChanged(TreeModelEvent e)
	{
		// Listeners are told in the order they were registered.
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().treeNodesChanged(e);
		}
	}
	
	protected void fireTreeNodesInserted(TreeModelEvent e)
	{
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().treeNodesInserted(e);
		}
	}
	
	protected void fireTreeNodesRemoved(TreeModelEvent e)
	{
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().treeNodesRemoved(e);
		}
	}
	
	protected void fireTreeStructureChanged(TreeModelEvent e)
	{
		Iterator<TreeModelListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().treeStructureChanged(e);
		}
	}
}
