package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * An icon button: paints its image at its own size, lights up while the mouse is over it and fires
 * an action event on a left click. Its size is set by whoever places it.
 */
public class Tool extends JComponent
{
	protected String		image;
	protected boolean		ismouseover=false;
	protected boolean		ispressed=false;

	/**
	 * A dark frame, so the highlight shows on light and on coloured art alike.
	 */
	protected static Color framecolor=new Color(0,0,0,140);

	/**
	 * image is a name from resources/images without extension, e.g. "plus".
	 */
	public Tool(String image)
	{
		this.image=image;

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public boolean isMouseOver()
	{
		return ismouseover;
	}

	/**
	 * A tool is active while it is enabled; lists show only active tools and a tool that is not
	 * active ignores clicks.
	 */
	public boolean isActive()
	{
		return isEnabled();
	}

	@Override protected void paintComponent(Graphics g)
	{
		Graphics2D	g2=(Graphics2D)g;

		ResourceController.setRenderingHints(g2);

		// Nothing to scale to before the tool has a size.
		if(getWidth()>0 && getHeight()>0)
			g2.drawImage(ResourceController.getScaledCacheImage(image,getWidth(),getHeight()),0,0,null);

		paintHighlight(g2);
	}

	/**
	 * Drawn over the image, so it shows even on art that fills the whole tool: a light veil and a
	 * frame while the mouse is over the tool, a dark veil while it is pressed.
	 */
	protected void paintHighlight(Graphics2D g2)
	{
		if(ismouseover && isActive())
		{
			g2.setColor(new Color(255,255,255,ispressed?0:90));
			g2.fillRoundRect(0,0,getWidth(),getHeight(),10,10);
			if(ispressed)
			{
				g2.setColor(new Color(0,0,0,60));
				g2.fillRoundRect(0,0,getWidth(),getHeight(),10,10);
			}
			g2.setColor(framecolor);
			g2.setStroke(new BasicStroke(2));
			g2.drawRoundRect(1,1,getWidth()-2,getHeight()-2,10,10);
		}
	}

	protected void onClick()
	{
		fireActionPerformed();
	}

	@Override protected void processMouseEvent(MouseEvent e)
	{
		switch(e.getID())
		{
			case MouseEvent.MOUSE_CLICKED:
				if(e.getButton()==MouseEvent.BUTTON1 && isActive())
					onClick();
				break;

			case MouseEvent.MOUSE_PRESSED:
				if(e.getButton()==MouseEvent.BUTTON1)
					ispressed=true;
				break;

			case MouseEvent.MOUSE_RELEASED:
				ispressed=false;
				break;

			case MouseEvent.MOUSE_ENTERED:
				ismouseover=true;
				break;

			case MouseEvent.MOUSE_EXITED:
				ismouseover=false;
				ispressed=false;
				break;
		}

		repaint();

		super.processMouseEvent(e);
	}

	private List<ActionListener>	listeners=new ArrayList<ActionListener>();
	public void addActionListener(ActionListener l)
	{
		listeners.add(l);
	}

	protected void fireActionPerformed()
	{
		ActionEvent e=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,image);

		// Dispatches over a copy, so listeners may add or remove listeners while being told.
		Iterator<ActionListener> itListeners=
			new ArrayList<ActionListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().actionPerformed(e);
	}
}
