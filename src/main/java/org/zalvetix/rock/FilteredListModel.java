/*
 * Presents a filtered view of another ListModel: map holds the source indices of the entries the
 * filter accepts, in source order. Any change in the source, or any change event from the filter,
 * rebuilds map from scratch and fires one contentsChanged. For example, a source [a, b, c] whose
 * filter accepts a and c gives map [0, 2], so getElementAt(1) returns c.
 */
package org.zalvetix.rock;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class FilteredListModel extends javax.swing.AbstractListModel implements ChangeListener, ListDataListener
{

    private ListFilter filter;
    private ListModel model;
    /**
     * Position i of the view maps to source index map.get(i); the size of the view is map's size.
     */
    private ArrayList<Integer> map;

    public FilteredListModel(ListModel model, ListFilter filter)
    {
        map = new ArrayList<Integer>();
        this.model=model;
        this.filter=filter;
        model.addListDataListener(this);
        filter.addChangeListener(this);
        applyFilter();
    }

    /**
     * Registers no listeners and sets no filter: map stays empty, so the view is empty until
     * setFilter is called.
     */
    public FilteredListModel(ListModel model)
    {
        map=new ArrayList<Integer>();
        this.model=model;
    }

    public Object getElementAt(int index)
    {
        return model.getElementAt(map.get(index));
    }

    public int getSize()
    {
        return map.size();
    }

    public void setFilter(ListFilter filter)
    {
        // The old filter's listener is removed first, so only the current filter can trigger a
        // rebuild.
        if (this.filter!=null)
            this.filter.removeChangeListener(this);
        this.filter=filter;
        filter.addChangeListener(this);
        applyFilter();
    }

    public void applyFilter()
    {
        map.clear();
        for (int i=0;i<model.getSize();i++)
        {
            if (filter.filter(model.getElementAt(i)))
            {
                map.add(i);
            }
        }
        // The whole view is reported changed, since a rebuild can move every entry.
        fireContentsChanged(this, 0, map.size()-1);
    }

    public void stateChanged(ChangeEvent e)
    {
        applyFilter();
    }

    public void contentsChanged(ListDataEvent e){applyFilter();}

    public void intervalAdded(ListDataEvent e)
    {
        applyFilter();
    }

    public void intervalRemoved(ListDataEvent e)
    {
        applyFilter();
    }


}
