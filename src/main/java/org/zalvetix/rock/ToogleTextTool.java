package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;

/**
 * A tool with its image and a text beside it that is either on or off. A click turns it on and then
 * fires the action listeners; only setToogle turns it off again, e.g. when a group of these acts
 * like radio buttons.
 */
public class ToogleTextTool extends Tool
{
	private String			text;
	private boolean			toogle=false;

	protected static int padding=5;
	protected static Color fontcolor=UIManager.getColor("textText");
	protected static Color oncolor=UIManager.getColor("selectioncolor");
	protected static Color offcolor=new Color(255,255,255,220);
	protected static Font font=ResourceController.getFont().deriveFont(Font.BOLD);

	public ToogleTextTool(String image,String text)
	{
		super(image);
		this.text=text;
	}

	public void setToogle(boolean toogle)
	{
		this.toogle=toogle;
		repaint();
	}

	/**
	 * The image is a square two ems high. Example: a 12 px ascent and an 80 px text give
	 * 5+24+5+80+5=119 by 5+24+5=34.
	 */
	@Override public Dimension getPreferredSize()
	{
		FontMetrics metrics=getFontMetrics(font);
		int side=ResourceController.getEmInPixels(this)*2;

		return new Dimension(padding+side+padding+metrics.stringWidth(text)+padding,
			padding+Math.max(side,metrics.getHeight())+padding);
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
		Graphics2D	g2=(Graphics2D)g;

		ResourceController.setRenderingHints(g2);

		// The whole tool is filled, so the text reads on a dark overlay too; the on state is the
		// selection colour with a frame, so it shows whatever the image looks like.
		g2.setColor(toogle?oncolor:offcolor);
		g2.fillRoundRect(0,0,getWidth(),getHeight(),10,10);
		if(toogle)
		{
			g2.setColor(framecolor);
			g2.setStroke(new BasicStroke(2));
			g2.drawRoundRect(1,1,getWidth()-2,getHeight()-2,10,10);
		}

		int side=getHeight()-padding*2;
		if(side>0)
			g2.drawImage(ResourceController.getScaledCacheImage(image,side,side),padding,padding,null);

		FontMetrics metrics=g2.getFontMetrics(font);
		g2.setColor(fontcolor);
		g2.setFont(font);
		// Baseline half an ascent below the middle, so the text is roughly centred beside the image.
		g2.drawString(text,padding+side+padding,getHeight()/2+metrics.getAscent()/2);

		paintHighlight(g2);
	}

	@Override protected void onClick()
	{
		setToogle(true);
		fireActionPerformed();
	}
}
