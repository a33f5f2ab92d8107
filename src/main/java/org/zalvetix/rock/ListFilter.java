/*
 * Tests each object against a filter and lets listeners hear when the filter changes.
 */
package org.zalvetix.rock;

import javax.swing.event.ChangeListener;

public interface ListFilter
{
	public boolean filter(Object toFilter);
	public void addChangeListener(ChangeListener l);
	public void removeChangeListener(ChangeListener l);
}
