package gui;

import data.Meeting;
import data.Review;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The base class for all {@link CenterPane}s.
 * A {@link CenterPane} should override {@link CenterPane#refresh()} and {@link CenterPane#proceed()}.
 * 
 *
 * @see
 * 	{@link WelcomePage}, {@link GeneralInformationPage}, {@link AspectRatingPage}, {@link SummaryPane}
 */
public abstract class CenterPane extends CenterContextPane
{
	/**
	 * The {@link Review} managed by the parent {@link MainPane}
	 */
	protected Review review;
	
	/**
	 * The {@link Meeting} managed by the parent {@link MainPane}
	 */
	protected Meeting meeting;
	
	/**
	 * Updates the {@link Review}
	 * @param review 
	 */
	public void setReview(Review review)
	{
		// Only the reference is stored; nothing is redrawn until MainPane.toPage calls refresh().
		this.review = review;
	}
	
	/**
	 * Update the {@link Meeting}
	 * @param meeting
	 */
	public void setMeeting(Meeting meeting)
	{
		// Like setReview, only stores the reference for the next refresh().
		this.meeting = meeting;
	}
	
	/**
	 * Should be implemented to update the content of the CenterPane with the current {@link Review}
	 */
	public void refresh()
	{
		
	}
	
	/**
	 * Should be implemented to return if the user could change the page (in or out of bounds)
	 * @return true if it is allowed to change the page
	 */
	public abstract boolean proceed();
	
	/**
	 * All {@link CenterChangeListener}s
	 */
	private List<CenterChangeListener> listeners = new ArrayList<CenterChangeListener>();
	
	/**
	 * Register {@link CenterChangeListener}
	 * @param listener the {@link CenterChangeListener}
	 */
	public void addCenterChangeListener(CenterChangeListener listener)
	{
		// Listeners are called in registration order; duplicates are not filtered.
		listeners.add(listener);
	}
	
	/**
	 * Unregister {@link CenterChangeListener}
	 * @param listener the {@link CenterChangeListener}
	 */
	public void removeCenterChangeListener(CenterChangeListener listener)
	{
		listeners.remove(listener);
	}
	
	/**
	 * Call {@link CenterChangeListener#nextActivated()}
	 */
	protected void fireNext()
	{
		// This only notifies; the listeners decide whether the page actually changes.
		Iterator<CenterChangeListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().nextActivated();
		}
	}
	
	/**
	 * Call {@link CenterChangeListener#previousActivated()}
	 */
	protected void firePrevious()
	{
		Iterator<CenterChangeListener> itListeners = listeners.iterator();
		while (itListeners.hasNext())
		{
			itListeners.next().previousActivated();
		}
	}
}
