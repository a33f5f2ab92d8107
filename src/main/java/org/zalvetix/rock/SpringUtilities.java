package org.zalvetix.rock;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Helpers for forms in a SpringLayout: label and component pairs laid out as a grid.
 */
public class SpringUtilities
{
	/**
	 * Adds a label for the component, then the component, to a panel with a SpringLayout; each
	 * call fills one row of a two column grid made by makeCompactGrid.
	 */
	public static void addMakeLabelComponent(String label,JComponent component,JPanel panel)
	{
		JLabel l=new JLabel(label,JLabel.TRAILING);
		l.setLabelFor(component);
		panel.add(l);
		panel.add(component);
	}

	/**
	 * Lays out the first rows * cols children of parent, which must have a SpringLayout, row by
	 * row in a grid. Each column is as wide as its widest cell and each row as high as its
	 * tallest; the grid starts at initialX, initialY, with xPad and yPad between the cells and
	 * the same margin after the last column and row as before the first.
	 */
	public static void makeCompactGrid(Container parent,int rows,int cols,int initialX,
		int initialY,int xPad,int yPad)
	{
		SpringLayout layout=(SpringLayout)parent.getLayout();

		Spring x=Spring.constant(initialX);
		for(int c=0;c<cols;c++)
		{
			Spring width=Spring.constant(0);
			for(int r=0;r<rows;r++)
				width=Spring.max(width,cell(layout,parent,r,c,cols).getWidth());
			for(int r=0;r<rows;r++)
			{
				SpringLayout.Constraints cons=cell(layout,parent,r,c,cols);
				cons.setX(x);
				cons.setWidth(width);
			}
			x=Spring.sum(x,width);
			if(c<cols-1)
				x=Spring.sum(x,Spring.constant(xPad));
		}

		Spring y=Spring.constant(initialY);
		for(int r=0;r<rows;r++)
		{
			Spring height=Spring.constant(0);
			for(int c=0;c<cols;c++)
				height=Spring.max(height,cell(layout,parent,r,c,cols).getHeight());
			for(int c=0;c<cols;c++)
			{
				SpringLayout.Constraints cons=cell(layout,parent,r,c,cols);
				cons.setY(y);
				cons.setHeight(height);
			}
			y=Spring.sum(y,height);
			if(r<rows-1)
				y=Spring.sum(y,Spring.constant(yPad));
		}

		// The parent ends one margin after the last column and row.
		SpringLayout.Constraints pcons=layout.getConstraints(parent);
		pcons.setConstraint(SpringLayout.EAST,Spring.sum(x,Spring.constant(initialX)));
		pcons.setConstraint(SpringLayout.SOUTH,Spring.sum(y,Spring.constant(initialY)));
	}

	/**
	 * The constraints of the child in row r and column c of a grid with cols columns.
	 */
	private static SpringLayout.Constraints cell(SpringLayout layout,Container parent,int r,int c,
		int cols)
	{
		Component comp=parent.getComponent(r*cols+c);
		return layout.getConstraints(comp);
	}
}
