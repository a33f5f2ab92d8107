/*
 * Declares an about window that adds nothing to AuxiliaryWindow.
 */
package gui;

@SuppressWarnings("serial")
public class AboutWindow extends AuxiliaryWindow {

}
