package gui;

import controller.LanguageController;

import data.Review;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import org.zalvetix.rock.TimeLinePane;

/**
 * The MainPane is responsible for managing and holding the {@link CenterPane}s.
 * Additionally, it has a TimeLinePane as navigation on its south.
 * 
 * 
 * @see
 * 		{@link CenterPane}, {@link TimeLinePane}
 */
public class MainPane extends CenterContextPane
{
	/**
	 * All added {@link CenterPane}
	 */
	protected java.util.List<CenterPane> pages = new ArrayList<CenterPane>();
	
	/**
	 * The index of the current page in {@link MainPane#pages}
	 */
	protected int currentPage = -1;
	
	/**
	 * The currently displayed {@link CenterPane}
	 */
	protected CenterPane currentpage = null;
	
	/**
	 * The {@link TimeLinePane} placed on the south of the MainPane
	 */
	protected TimeLinePane timeline = new TimeLinePane();
	
	/**
	 * The {@link Review} that is managed
	 */
	protected Review review;
	
	/**
	 * Constructor
	 */
	public MainPane()
	{
		setLayout(new BorderLayout());
		add(timeline, BorderLayout.SOUTH);
	}
	
	/**
	 * Set the review and pass it to all {@link CenterPane}s
	 * @param review the {@link Review} that is managed by this MainPane
	 * @see {@link MainPane#pages}
	 */
	public void setReview(Review review)
	{
		// Only pages already added receive the review; addCenterPane does not pass it on.
		this.review = review;
		
		for (CenterPane page : pages)
		{
			page.setReview(review);
		}
	}
	
	/**
	 * Add a {@link CenterPane}
	 * @param c the {@link CenterPane} to add
	 */
	public void addCenterPane(final CenterPane c)
	{
		pages.add(c);
		// The label key is "timeline_" plus the simple class name; timeline positions are the page
		// index plus one.
		timeline.addItem(LanguageController.getString("timeline_" + c.getClass().getSimpleName()), new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// A click on the timeline goes through the proceed() check.
				toPageConfirm(c);
			}
		});
	}
	
	/**
	 * Change to the {@link CenterPane} {@code c} if the current {@link CenterPane#proceed()} returns true
	 * @param c the {@link CenterPane} to change to
	 */
	public void toPageConfirm(CenterPane c)
	{
		// The first page is shown without a check; after that the current page can refuse the
		// change.
		if ((currentpage == null) || (currentpage.proceed()))
		{
			// The page being left is activated and the new one selected; a page not added through
			// addCenterPane has index -1 and selects item 0.
			if (currentpage != null) timeline.activateItem(pages.indexOf(currentpage) + 1);
			timeline.setSelectedItem(pages.indexOf(c) + 1);
			toPage(c);
		}
	}
	
	/**
	 * Change to the {@link CenterPane} {@code c}
	 * @param c the {@link CenterPane} to change to
	 */
	public void toPage(CenterPane c)
	{
		// toPage skips proceed() and leaves the timeline unchanged.
		if (currentpage != null) remove(currentpage);
		
		add(c, BorderLayout.CENTER);
		
		validate();
		repaint();
		
		currentpage = c;
		// refresh runs after the page is added and set as current, so it shows the latest review.
		currentpage.refresh();
		
		// Listeners are told only after the page has refreshed.
		fireCenterContextChangedTo(currentpage);
	}
	
	/**
	 * Reset to the default view (no {@link CenterPane}s)
	 */
	protected void reset()
	{
		// Pages and timeline items stay registered; only the shown page is removed.
		timeline.deactivateAll();
		if (currentpage != null) remove(currentpage);
		currentPage = -1;
		currentpage = null;
	}
}
