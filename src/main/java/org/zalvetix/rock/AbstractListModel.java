package org.zalvetix.rock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A list model over a java.util.List that it does not copy: every change made through the model
 * lands in the wrapped list, and every add, set and remove tells the ListDataListeners, so a JList
 * showing the model follows. Subclasses may show rows differently by overriding getElementAt and
 * set; the List methods (get, contains, indexOf...) always answer with the wrapped elements.
 */
public class AbstractListModel<T> extends javax.swing.AbstractListModel implements ListModel
{
	/**
	 * The wrapped list; setList replaces it.
	 */
	protected List<T> list;

	/**
	 * Starts with an empty list of its own.
	 */
	public AbstractListModel()
	{
		this(new ArrayList<T>());
	}

	public AbstractListModel(List<T> list)
	{
		this.list=list;
	}

	/**
	 * Puts the given list in place as it is, so later edits change that list.
	 */
	public void setList(List<T> list)
	{
		int oldsize=this.list.size();

		this.list=list;

		fireReplaced(oldsize);
	}

	/**
	 * Listeners hear that all old rows went and all rows now there came, so a JList also drops a
	 * selection that the rows may no longer have.
	 */
	private void fireReplaced(int oldsize)
	{
		if(oldsize>0)
			fireIntervalRemoved(this,0,oldsize-1);
		if(list.size()>0)
			fireIntervalAdded(this,0,list.size()-1);
	}

	public List<T> getList()
	{
		return list;
	}

	public Object getElementAt(int index)
	{
		return list.get(index);
	}

	public int getSize()
	{
		return list.size();
	}

	public boolean isCellEditable(int index)
	{
		return true;
	}

	// java.util.List: reads go straight to the wrapped list

	public T get(int index)
	{
		return list.get(index);
	}

	public int size()
	{
		return list.size();
	}

	public boolean isEmpty()
	{
		return list.isEmpty();
	}

	public boolean contains(Object o)
	{
		return list.contains(o);
	}

	public boolean containsAll(Collection c)
	{
		return list.containsAll(c);
	}

	public int indexOf(Object o)
	{
		return list.indexOf(o);
	}

	public int lastIndexOf(Object o)
	{
		return list.lastIndexOf(o);
	}

	public Object[] toArray()
	{
		return list.toArray();
	}

	public Object[] toArray(Object[] a)
	{
		return list.toArray(a);
	}

	/**
	 * Changes made through the iterators and the sub list reach the wrapped list but are not told
	 * to the listeners.
	 */
	public Iterator iterator()
	{
		return list.iterator();
	}

	public ListIterator listIterator()
	{
		return list.listIterator();
	}

	public ListIterator listIterator(int index)
	{
		return list.listIterator(index);
	}

	public List subList(int fromIndex,int toIndex)
	{
		return list.subList(fromIndex,toIndex);
	}

	// java.util.List: each change is followed by the matching ListDataEvent

	public boolean add(Object o)
	{
		list.add((T)o);
		fireIntervalAdded(this,list.size()-1,list.size()-1);
		return true;
	}

	public void add(int index,Object element)
	{
		list.add(index,(T)element);
		fireIntervalAdded(this,index,index);
	}

	public Object set(int index,Object element)
	{
		T old=list.set(index,(T)element);
		fireContentsChanged(this,index,index);
		return old;
	}

	public Object remove(int index)
	{
		T old=list.remove(index);
		fireIntervalRemoved(this,index,index);
		return old;
	}

	public boolean remove(Object o)
	{
		int index=list.indexOf(o);

		if(index<0)
			return false;

		remove(index);
		return true;
	}

	public boolean addAll(Collection c)
	{
		return addAll(list.size(),c);
	}

	public boolean addAll(int index,Collection c)
	{
		if(!list.addAll(index,c))
			return false;

		fireIntervalAdded(this,index,index+c.size()-1);
		return true;
	}

	public boolean removeAll(Collection c)
	{
		int oldsize=list.size();

		if(!list.removeAll(c))
			return false;

		fireReplaced(oldsize);
		return true;
	}

	public boolean retainAll(Collection c)
	{
		int oldsize=list.size();

		if(!list.retainAll(c))
			return false;

		fireReplaced(oldsize);
		return true;
	}

	public void clear()
	{
		int oldsize=list.size();

		list.clear();

		fireReplaced(oldsize);
	}
}
