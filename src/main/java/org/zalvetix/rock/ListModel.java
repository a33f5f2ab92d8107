package org.zalvetix.rock;

import java.util.List;

/**
 * A Swing list model that is also a java.util.List.
 */
public interface ListModel extends javax.swing.ListModel,List
{
	/** Checks if the cell at a given index can be edited */
	public boolean isCellEditable(int index);
}
