/*
 * Carries the index of the clicked timeline step to listeners.
 */
package org.zalvetix.rock;

public class TimeLineEvent
{
    public int stepClicked;
    
    public TimeLineEvent(int stepClicked)
    {
        this.stepClicked=stepClicked;
    }
}
