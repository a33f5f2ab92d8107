/*
 * Two callbacks, one for next and one for previous.
 */
package gui.schedule;

public interface ScheduleCenterListener {

    public void nextActivated();

    public void previousActivated();
}
