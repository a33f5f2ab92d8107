package org.zalvetix.rock;

/**
 * A tree cell editor that also tells ToolTree which tools a node offers.
 */
public interface TreeCellEditor extends javax.swing.tree.TreeCellEditor
{
	/** Checks if a new child can be added below the given node */
	public boolean isAddable(Object node);

	/** Checks if the given node can be edited and removed */
	public boolean isEditable(Object node);
}
