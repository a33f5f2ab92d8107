/*
 * Callbacks for the mode the user picks on the start pane; MainWindow swaps its center pane for
 * each.
 */
package gui;

import data.Review;

public interface ModeChooseListener
{
	public void newScheduleSelected();
	public void openScheduleSelected(Review review);
	public void openProtocolSelected(Review review);
	
	public void EditCatalogStoreSelected();
	public void openCatalogStoreSelected();
}
