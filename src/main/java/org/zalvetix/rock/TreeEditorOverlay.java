package org.zalvetix.rock;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;

/**
 * Tree counterpart of ListEditorOverlay: shows the wrapped editor's component centered over a
 * dimmed backdrop, with apply and cancel tools below it. Value, stop and the tool checks are
 * delegated to the wrapped editor.
 */
public class TreeEditorOverlay extends ListEditorOverlay implements TreeCellEditor
{
	protected TreeCellEditor treeeditor=null;

	public TreeEditorOverlay(TreeCellEditor editor)
	{
		super(null);
		treeeditor=editor;
		// A single text field is only as wide as its text.
		minwidth=300;
	}

	@Override
	public boolean isAddable(Object node)
	{
		return treeeditor.isAddable(node);
	}
	@Override
	public boolean isEditable(Object node)
	{
		return treeeditor.isEditable(node);
	}

	@Override
	public Object getCellEditorValue()
	{
		return treeeditor.getCellEditorValue();
	}
	@Override
	public boolean stopCellEditing()
	{
		return treeeditor.stopCellEditing();
	}

	/**
	 * Call this after the overlay has its size, since all placement comes from getWidth and
	 * getHeight. A null value asks the editor for a new node (ToolTree's add).
	 */
	@Override
	public Component getTreeCellEditorComponent(JTree tree,Object value,boolean isSelected,
		boolean expanded,boolean leaf,int row)
	{
		editorcomp=(JComponent)treeeditor.getTreeCellEditorComponent(tree,value,isSelected,expanded,leaf,row);
		return showEditor();
	}
}
