/*
 * Editor for list cells: it gets the list, the row's value, the row index and selection, and
 * returns the component placed over that row.
 */
package org.zalvetix.rock;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JList;

public interface ListCellEditor extends CellEditor
{
    public JComponent getListCellEditorComponent(JList list, Object value, int row, boolean isSelected);
}
