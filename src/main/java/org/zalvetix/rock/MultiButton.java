/*
 * Draws a clickable button with an optional square icon, a large bold heading and an optional
 * description line, and highlights it while the mouse is over it. getPreferredSize also serves as
 * minimum and maximum, so layouts keep the button at exactly that size. Mouse events are enabled
 * in the constructor and handled in processMouseEvent: enter and exit toggle the highlight, and a
 * left click notifies the registered action listeners. Fonts, colours and padding are static, so
 * every instance shares them.
 */
package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class MultiButton extends JComponent
{
	private boolean			ismouseover=false;
	private boolean			ispressed=false;
	private String			heading;
	private String			description;
	private String			icon;

	protected static int padding=20;
	protected static Color fontcolor=UIManager.getColor("textText");
	protected static Color mouseovercolor=UIManager.getColor("textHighlight");
	protected static Font headingfont=
		ResourceController.getFont().deriveFont(24.0f).deriveFont(Font.BOLD);
	protected static Font descriptionfont=
		ResourceController.getFont().deriveFont(Font.BOLD);

	public MultiButton(String heading,String description,String icon)
	{
		this.heading=heading;
		this.description=description;
		this.icon=icon;

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override public Dimension getPreferredSize()
	{
		FontMetrics headingmetrics=getFontMetrics(headingfont);
		FontMetrics descriptionmetrics=getFontMetrics(descriptionfont);

		int headingheight=headingmetrics.getHeight();
		int headingwidth=headingmetrics.stringWidth(heading);
		int descriptionheight=0;
		int descriptionwidth=0;

		if(description!=null)
		{
			descriptionheight=descriptionmetrics.getHeight();
			descriptionwidth=descriptionmetrics.stringWidth(description);
		}

		int height=padding+headingheight+descriptionheight+padding;
		// The icon slot is counted with width equal to the full height, even when icon is null.
		// Example: heading 30 px high and 100 px wide with no description gives a height of
		// 20+30+20=70 and a width of 20+70+20+100+20=230.
		int width=padding+height+padding+
			(Math.max(headingwidth,descriptionwidth))+padding;

		return new Dimension(width,height);
	}

	@Override public Dimension getMaximumSize()
	{
		return getPreferredSize();
	}

	@Override public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	@Override protected void paintComponent(Graphics g)
	{
		int curx=padding;
		int cury=padding;

		Graphics2D	g2=(Graphics2D)g;

		if(ismouseover)
		{
			g2.setColor(mouseovercolor);
			g2.fillRect(0,0,getWidth(),getHeight());
		}

		g2.setColor(fontcolor);
		FontMetrics headingmetrics=g2.getFontMetrics(headingfont);
		FontMetrics descriptionmetrics=g2.getFontMetrics(descriptionfont);

		ResourceController.setRenderingHints(g2);

		// The icon is drawn only when there is room, as a square with side height minus both
		// paddings; text then starts one padding after it. A height of 70 gives a 30 px icon and
		// text at x=70.
		if(icon!=null && getHeight()-padding*2>0)
		{
			g2.drawImage(ResourceController.getScaledCacheImage(icon,getHeight()-padding*2,getHeight()-padding*2),padding,padding,null);
			curx+=getHeight()-padding*2+padding;
		}

		g2.setFont(headingfont);
		// drawString takes a baseline, so adding the ascent puts the heading's top at cury.
		g2.drawString(heading,curx,cury+headingmetrics.getAscent());
		cury+=headingmetrics.getHeight();

		if(description!=null)
		{
			g2.setFont(descriptionfont);
			g2.drawString(description,curx,cury+descriptionmetrics.getAscent());
		}
	}

	protected void onClick()
	{
		fireActionPerformed();

		ismouseover=false;
	}

	@Override protected void processMouseEvent(MouseEvent e)
	{
		switch(e.getID())
		{
			case MouseEvent.MOUSE_CLICKED:
				if(e.getButton()==MouseEvent.BUTTON1)
					onClick();
				break;

			case MouseEvent.MOUSE_ENTERED:
				ismouseover=true;
				break;

			case MouseEvent.MOUSE_EXITED:
				ismouseover=false;
				break;
		}

		repaint();

		super.processMouseEvent(e);
	}

	/**
	 * A listener added twice is called twice; removeActionListener drops one occurrence.
	 */
	private List<ActionListener>	listeners=new ArrayList<ActionListener>();
	public void addActionListener(ActionListener l)
	{
		listeners.add(l);
	}
	public void removeActionListener(ActionListener l)
	{
		listeners.remove(l);
	}

	protected void fireActionPerformed()
	{
		fireActionPerformed(new
			ActionEvent(this,ActionEvent.ACTION_PERFORMED,""));
	}

	protected void fireActionPerformed(ActionEvent e)
	{
		// Iterates over a copy, so listeners can add or remove listeners during dispatch without
		// breaking the loop.
		Iterator<ActionListener> itListeners=
			new ArrayList<ActionListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().actionPerformed(e);
	}
}
