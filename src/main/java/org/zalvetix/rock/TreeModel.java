package org.zalvetix.rock;

import javax.swing.tree.TreePath;

/**
 * A Swing tree model that ToolTree can also change: its tools add, replace and remove nodes
 * through these methods.
 */
public interface TreeModel extends javax.swing.tree.TreeModel
{
	/** Appends value as the last child of the node at the end of parent. */
	public void add(TreePath parent, Object value);

	/** Inserts value as child number index of the node at the end of parent. */
	public void add(TreePath parent, int index, Object value);

	/** Removes the node at the end of path from its parent. */
	public void remove(TreePath path);

	/** Puts value in place of the node at the end of path. */
	public void set(TreePath path, Object value);
}
