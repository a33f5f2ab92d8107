/*
 * Lets a component take an overlay editor, register overlay listeners and react to an add press.
 */
package org.zalvetix.rock;

import javax.swing.CellEditor;

public interface Overlayable
{
	public void addOverlayActionListener(OverlayActionListener l);
	public void removeOverlayActionListener(OverlayActionListener l);
	public void setOverlayEditor(CellEditor e);

	public void addPressed();
}
