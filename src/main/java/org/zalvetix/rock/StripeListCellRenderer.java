package org.zalvetix.rock;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Shows an element's text with some room around it; odd rows are striped and the selected row is
 * filled with the selection colour.
 */
public class StripeListCellRenderer extends DefaultListCellRenderer
{
	/**
	 * The colors are read from UIManager once, at construction.
	 */
	protected Color		selectedColor=UIManager.getColor("selectioncolor");
	protected Color		stripeColor=UIManager.getColor("stripecolor2");

	@Override public Component getListCellRendererComponent(
		JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);

		// The selection fill wins over the stripe; even rows keep the list's background.
		if(isSelected)
			setBackground(selectedColor);
		else if(index%2==1)
			setBackground(stripeColor);
		else
			setBackground(list.getBackground());

		setForeground(list.getForeground());
		setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

		return this;
	}
}
