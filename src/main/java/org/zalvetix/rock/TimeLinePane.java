package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A bar of steps joined by a line, with icon tools among them. Entries are numbered in the order
 * they are added, icons and steps alike; a click on one fires its listener. A step can be marked
 * as reached and one step as the current one.
 */
public class TimeLinePane extends JComponent
{
	protected List<JComponent> entries=new ArrayList<JComponent>();

	protected final static int padding=10;
	protected final static int iconsize=40;
	protected final static int circlesize=16;

	protected static Font font=ResourceController.getFont();
	protected static Font selectedfont=ResourceController.getFont().deriveFont(Font.BOLD);

	/**
	 * Adds an icon tool showing the named image as the next entry.
	 */
	public void addIcon(String imageName,ActionListener l)
	{
		Tool tool=new Tool(imageName);
		tool.setSize(iconsize,iconsize);
		tool.addActionListener(l);
		addEntry(tool);
	}

	/**
	 * Adds a step with the label as the next entry.
	 */
	public void addItem(String label,ActionListener l)
	{
		Item item=new Item(label);
		item.addActionListener(l);
		addEntry(item);
	}

	private void addEntry(JComponent entry)
	{
		entries.add(entry);
		add(entry);
		revalidate();
		repaint();
	}

	/**
	 * Marks the entry at index as the current step and no other; an icon there marks nothing.
	 */
	public void setSelectedItem(int index)
	{
		for(int i=0;i<entries.size();i++)
		{
			if(entries.get(i) instanceof Item)
				((Item)entries.get(i)).selected=(i==index);
		}
		repaint();
	}

	/**
	 * Marks the entry at index as a reached step; an icon there marks nothing.
	 */
	public void activateItem(int index)
	{
		if(entries.get(index) instanceof Item)
			((Item)entries.get(index)).active=true;
		repaint();
	}

	/**
	 * Clears every mark, reached and current.
	 */
	public void deactivateAll()
	{
		for(JComponent entry:entries)
		{
			if(entry instanceof Item)
			{
				((Item)entry).active=false;
				((Item)entry).selected=false;
			}
		}
		repaint();
	}

	/**
	 * The line the circles of the steps and the centres of the icons sit on.
	 */
	protected int getLineY()
	{
		return padding+iconsize/2;
	}

	/**
	 * The height of the bar: the icons, or under the line half a circle, a gap and a line of text.
	 */
	protected int getBarHeight()
	{
		FontMetrics metrics=getFontMetrics(selectedfont);
		return Math.max(padding+iconsize,getLineY()+circlesize/2+padding/2+metrics.getHeight())+
			padding;
	}

	@Override public Dimension getPreferredSize()
	{
		int width=2*padding;
		// Icons keep the size addIcon gave them.
		for(JComponent entry:entries)
			width+=entry instanceof Item?entry.getPreferredSize().width:entry.getWidth()+2*padding;
		return new Dimension(width,getBarHeight());
	}

	/**
	 * Gives every entry an equal slot across the width; icons are centred on the line, steps take
	 * their whole slot.
	 */
	@Override public void doLayout()
	{
		if(entries.isEmpty())
			return;

		int slot=(getWidth()-2*padding)/entries.size();
		for(int i=0;i<entries.size();i++)
		{
			JComponent entry=entries.get(i);
			int x=padding+i*slot;
			if(entry instanceof Item)
				entry.setBounds(x,0,slot,getHeight());
			else
				entry.setLocation(x+slot/2-entry.getWidth()/2,getLineY()-entry.getHeight()/2);
		}
	}

	/**
	 * Draws the line from the first step to the last; the steps paint their circles over it.
	 */
	@Override protected void paintComponent(Graphics g)
	{
		Graphics2D g2=(Graphics2D)g;
		ResourceController.setRenderingHints(g2);

		int first=-1;
		int last=-1;
		for(JComponent entry:entries)
		{
			if(entry instanceof Item)
			{
				if(first<0)
					first=entry.getX()+entry.getWidth()/2;
				last=entry.getX()+entry.getWidth()/2;
			}
		}
		if(first<0)
			return;

		g2.setColor(Color.gray);
		g2.setStroke(new BasicStroke(3));
		g2.drawLine(first,getLineY(),last,getLineY());
	}

	/**
	 * One step: a circle on the line with the label under it, a tool without an image. Reached
	 * steps are filled, the current one is larger and its label bold.
	 */
	class Item extends Tool
	{
		private String label;
		private boolean active=false;
		private boolean selected=false;

		public Item(String label)
		{
			super(null);
			this.label=label;
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		@Override public Dimension getPreferredSize()
		{
			return new Dimension(getFontMetrics(selectedfont).stringWidth(label)+2*padding,
				getBarHeight());
		}

		@Override protected void paintComponent(Graphics g)
		{
			Graphics2D g2=(Graphics2D)g;
			ResourceController.setRenderingHints(g2);

			int size=selected?circlesize+6:circlesize;
			int x=getWidth()/2-size/2;
			int y=getLineY()-size/2;

			if(ismouseover)
			{
				g2.setColor(UIManager.getColor("textHighlight"));
				g2.fillRoundRect(0,0,getWidth(),getHeight(),10,10);
			}

			g2.setColor(active||selected?UIManager.getColor("selectioncolor"):Color.white);
			g2.fillOval(x,y,size,size);
			g2.setColor(active||selected?UIManager.getColor("textText"):Color.gray);
			g2.setStroke(new BasicStroke(selected?3:2));
			g2.drawOval(x,y,size,size);

			Font f=selected?selectedfont:font;
			FontMetrics metrics=g2.getFontMetrics(f);
			g2.setFont(f);
			g2.drawString(label,getWidth()/2-metrics.stringWidth(label)/2,
				getLineY()+circlesize/2+padding/2+metrics.getAscent());
		}
	}
}
