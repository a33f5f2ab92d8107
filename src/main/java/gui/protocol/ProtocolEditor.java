/*
 * Has the shape of a list cell editor with no behaviour: it returns no component and no value, and
 * refuses to stop editing.
 */
package gui.protocol;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.zalvetix.rock.AbstractListCellEditor;

public class ProtocolEditor extends AbstractListCellEditor
{
	private JTextArea descriptionfield;
	@Override
	public JComponent getListCellEditorComponent(JList list, Object value, int index, boolean isSelected)
	{
		return null;
	}

	@Override
	public void cancelCellEditing()
	{
	}

	@Override
	public Object getCellEditorValue()
	{
		return null;
	}

	@Override
	public boolean stopCellEditing()
	{
		return false;
	}

}
