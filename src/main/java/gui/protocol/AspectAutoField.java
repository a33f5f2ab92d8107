/*
 * Adapts an AutoCompleteField fed by a shared list model into a list cell editor. The single field
 * is reused for every cell, preloaded with that cell's value, and read back as the edited value.
 */
package gui.protocol;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ChangeEvent;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.AutoCompleteField;
import org.zalvetix.rock.ListModel;

public class AspectAutoField extends AbstractListCellEditor
{
	private AutoCompleteField field;
	public AspectAutoField(ListModel model)
	{
		field = new AutoCompleteField(model);
	}
	@Override
	public JComponent getListCellEditorComponent(JList list, Object value,int index, boolean isSelected)
	{
		field.setSelectedItem(value);
		return field;
	}
	@Override
	public void cancelCellEditing()
	{
	}
	@Override
	public Object getCellEditorValue()
	{
		return field.getSelectedItem();
	}
	@Override
	public boolean stopCellEditing()
	{
		// Never refuses, so editing always ends and listeners are told to fetch the value.
		fireEditingStopped(new ChangeEvent(this));
		return true;
	}
}
