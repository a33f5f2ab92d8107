/*
 * Abstract panel base for list cell renderers; subclasses may override the empty paintContent
 * hook.
 */
package org.zalvetix.rock;

import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public abstract class ListElement extends JPanel implements ListCellRenderer
{
	private boolean		mouseover=false;

	public void paintContent(Graphics2D g2)
	{

	}
}
