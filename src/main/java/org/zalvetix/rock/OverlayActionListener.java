/*
 * Callbacks for showing a component as an overlay and toggling an add tool.
 */
package org.zalvetix.rock;

import javax.swing.JComponent;

public interface OverlayActionListener
{
	public void showOverlay(JComponent comp);
	public void showAddTool();
	public void hideAddTool();
}
