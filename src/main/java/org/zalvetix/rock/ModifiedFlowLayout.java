package org.zalvetix.rock;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.SwingUtilities;

/**
 * A FlowLayout whose preferred size wraps at the container's width: the rows that FlowLayout lays
 * out are counted in, so the container asks for the height they need. Inside a BoxLayout the
 * buttons then wrap instead of running off the side, and the container takes no more height than
 * its rows need.
 */
public class ModifiedFlowLayout extends FlowLayout implements LayoutManager2
{
	/**
	 * The width the last preferred size was computed for; -1 before the first.
	 */
	private int measuredWidth=-1;

	@Override
	public Dimension preferredLayoutSize(Container target)
	{
		return layoutSize(target,true);
	}

	@Override
	public Dimension minimumLayoutSize(Container target)
	{
		return layoutSize(target,false);
	}

	/**
	 * Any width, but only the height of the rows, so a BoxLayout gives the spare height to the
	 * other children.
	 */
	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Short.MAX_VALUE,preferredLayoutSize(target).height);
	}

	@Override
	public void addLayoutComponent(Component comp,Object constraints)
	{
	}

	@Override
	public float getLayoutAlignmentX(Container target)
	{
		return Component.CENTER_ALIGNMENT;
	}

	@Override
	public float getLayoutAlignmentY(Container target)
	{
		return Component.CENTER_ALIGNMENT;
	}

	@Override
	public void invalidateLayout(Container target)
	{
	}

	@Override
	public void layoutContainer(Container target)
	{
		super.layoutContainer(target);

		// A new width can need another number of rows. The size is asked for again after this
		// layout, as a revalidation during it would be lost.
		if(target.getWidth()!=measuredWidth)
		{
			final Container c=target;
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						c.revalidate();
					}
				});
		}
	}

	/**
	 * The size of the rows FlowLayout makes at the container's current width; with no width yet
	 * all children go in one row. Example: width 500, gaps 5 and five children 200 wide give rows
	 * of two, two and one.
	 */
	private Dimension layoutSize(Container target,boolean preferred)
	{
		synchronized(target.getTreeLock())
		{
			measuredWidth=target.getWidth();

			Insets insets=target.getInsets();
			int hgap=getHgap();
			int vgap=getVgap();
			int maxwidth=measuredWidth==0?Integer.MAX_VALUE:
				measuredWidth-insets.left-insets.right-2*hgap;

			int width=0;
			int height=0;
			int rowwidth=0;
			int rowheight=0;

			for(int i=0;i<target.getComponentCount();i++)
			{
				Component c=target.getComponent(i);
				if(!c.isVisible())
					continue;

				Dimension d=preferred?c.getPreferredSize():c.getMinimumSize();

				// Starts a new row where FlowLayout does, which leaves the gap out of the test; a
				// row always takes its first child.
				if(rowwidth>0 && rowwidth+d.width>maxwidth)
				{
					width=Math.max(width,rowwidth);
					height+=rowheight+vgap;
					rowwidth=0;
					rowheight=0;
				}
				rowwidth+=(rowwidth>0?hgap:0)+d.width;
				rowheight=Math.max(rowheight,d.height);
			}
			width=Math.max(width,rowwidth);
			height+=rowheight;

			return new Dimension(width+insets.left+insets.right+2*hgap,
				height+insets.top+insets.bottom+2*vgap);
		}
	}
}
