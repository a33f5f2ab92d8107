/*
 * Adds a stored selection to a filtered list model so it can back a combo box; the selected item
 * is kept as given, without being checked against the filtered entries.
 */
package org.zalvetix.rock;

import javax.swing.ComboBoxModel;

class FilterComboBoxModel extends FilteredListModel implements ComboBoxModel
{

    private Object selecteditem;
    public FilterComboBoxModel(ListModel model, ListFilter filter)
    {
        super(model,filter);
    }

    public Object getSelectedItem(){
        return selecteditem;
    }

    public void setSelectedItem(Object anItem)
    {
        selecteditem=anItem;
    }
}
