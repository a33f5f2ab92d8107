/*
 * Callback invoked with a TimeLineEvent when a timeline is clicked.
 */
package org.zalvetix.rock;

public interface TimeLineListener
{
    public void TimeLineClicked(TimeLineEvent e);
}
