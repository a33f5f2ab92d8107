/*
 * Renders a list cell as one centred row of heading and value pairs, with a stripe on odd rows and
 * a selection fill when selected. getListCellRendererComponent records the row state and measures
 * the pairs to set the preferred size; paintComponent measures them again with the graphics
 * context and draws each pair whose value is non-empty. The headings and values arrays get no
 * value here, so they must be assigned before the first call. Both loops index values by the
 * headings index.
 */
package org.zalvetix.rock;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class SingleLineListCellRenderer extends JComponent
	implements ListCellRenderer
{
	Font f=new Font("Helvetica",Font.BOLD,12);

	protected boolean	isSelected;
	protected String[] headings;
	protected String[]	values;
	protected JList		list;
	protected int		index;
	protected final static int padding=20;

	/**
	 * Null until the first getListCellRendererComponent call, so getPreferredSize returns null
	 * before then.
	 */
	protected Dimension	bounds;

	protected Color		fontColor=Color.BLACK;
	protected Color		bgColor=Color.WHITE;
	protected Color		selectedColor=UIManager.getColor("selectioncolor");
	protected Color		stripeColor=UIManager.getColor("stripecolor2");

	@Override public Component getListCellRendererComponent(
		JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
	{
		this.list=list;
		this.isSelected=isSelected;
		this.index=index;

		int[] headingswidth=new int[headings.length];
		int[] valueswidth=new int[values.length];
		int headingsum=0;
		int valuesum=0;

		FontMetrics metrics=getFontMetrics(f);

		for(int i=0;i<headings.length;i++)
		{
			if(values[i]!=null)
			{
				headingswidth[i]=metrics.stringWidth(headings[i]);
				headingsum+=headingswidth[i];
			}
			else
				headingswidth[i]=0;
		}

		for(int i=0;i<values.length;i++)
		{
			if(values[i]!=null)
			{
				valueswidth[i]=metrics.stringWidth(values[i]);
				valuesum+=valueswidth[i];
			}
			else
				valueswidth[i]=0;
		}

		// Example: "Name: " (40) with "Bob" (25) and "Age: " (30) with "7" (8), plus one 20 px
		// gap, give 123. Headings whose value is null add nothing.
		int wholewidth=headingsum+valuesum+(values.length-1)*padding;

		bounds=new Dimension(wholewidth,metrics.getHeight()*2);

		return this;
	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2=(Graphics2D)g;

		if(index%2==1)
		{
			g2.setColor(stripeColor);
			g2.fillRect(0,0,getWidth(),getHeight());
		}

		if(isSelected)
		{
			g2.setColor(selectedColor);
			g2.fillRect(0,0,getWidth(),getHeight());
		}

		g2.setColor(fontColor);
		g2.setFont(f);

		FontRenderContext frc=g2.getFontRenderContext();

		int[] headingswidth=new int[headings.length];
		int[] valueswidth=new int[values.length];
		int headingsum=0;
		int valuesum=0;

		for(int i=0;i<headings.length;i++)
		{
			if(values[i]!=null)
			{
				headingswidth[i]=(int)f.getStringBounds(headings[i],frc).getWidth();
				headingsum+=headingswidth[i];
			}
			else
				headingswidth[i]=0;
		}

		for(int i=0;i<values.length;i++)
		{
			if(values[i]!=null)
			{
				valueswidth[i]=(int)f.getStringBounds(values[i],frc).getWidth();
				valuesum+=valueswidth[i];
			}
			else
				valueswidth[i]=0;
		}

		int wholewidth=headingsum+valuesum+(values.length-1)*padding;

		// A 200 px cell and a 123 px row start at 100-61=39; the baseline sits half an ascent
		// below the middle so the text looks vertically centred.
		int curx=getWidth()/2-wholewidth/2;
		int y=getHeight()/2+g2.getFontMetrics().getAscent()/2;

		for(int i=0;i<headings.length;i++)
		{
			if(values[i]!=null && !values[i].equals(""))
			{
				g2.drawString(headings[i],curx,y);
				curx+=headingswidth[i];
				g2.drawString(values[i],curx,y);
				curx+=valueswidth[i]+padding;
			}
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		return bounds;
	}
}
