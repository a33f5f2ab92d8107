/*
 * Draws one attendee per list row as a fixed-size cell with a role icon and three lines of text:
 * the localized role, the name and the contact. The list calls getListCellRendererComponent to
 * store the attendee, row index and selection state, then paints that one shared instance through
 * paintComponent.
 */
package gui.schedule;

import controller.LanguageController;
import controller.ResourceController;

import data.Attendee;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * The Class AttendeeCellRenderer,
 * Custom list cell renderer to display attendee in different list components.
 */
public class AttendeeCellRenderer extends JComponent  implements ListCellRenderer{
	private Attendee attendee;
	protected boolean isSelected;
	protected JList list;
	protected int index;
	
	protected Color fontColor=Color.BLACK;
	protected Color bgColor=Color.WHITE;
	protected Color selectedColor=UIManager.getColor("selectioncolor");
	protected Color stripeColor = UIManager.getColor("stripecolor2");
	

	public AttendeeCellRenderer() {
	}

	@Override
	public Dimension getPreferredSize() {
		Font defaultFont = new Font("Helvetica",Font.BOLD,12);
		FontMetrics metrics = getFontMetrics(defaultFont);
		// Always 500 by 80 pixels, whatever the attendee's text.
		return new Dimension(500, 80);
	}

	@Override
	public void paintComponent(Graphics g) {

		Graphics2D g2 = (Graphics2D)g;

		// Odd rows get the stripe colour; the selection fill drawn next covers it.
		if(index%2 == 1 ) {
			g2.setColor(stripeColor);
			g2.fillRect(0,0,getWidth(),getHeight());
		}
		if(isSelected) {
			g2.setColor(selectedColor);
			g2.fillRect(0,0,getWidth(),getHeight());
		}

		g2.setColor(fontColor);
		AffineTransform matrix = g2.getTransform();
		// The role icon is scaled to the cell height (80 at the preferred size) and drawn at (5,
		// 5).
		g2.drawImage(ResourceController.getScaledCacheImage(this.attendee.getRole().toString(),getHeight(),getHeight()), 5,5,null);
		Font f = new Font("Helvetica",Font.BOLD,12); 
		String message = "ABCDEFGabasfkl";
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = f.getStringBounds(message, frc);
		LineMetrics metrics = f.getLineMetrics(message, frc);
		float width = (float) bounds.getWidth();
		// Line height is measured from a fixed sample text in bold Helvetica 12, so the spacing
		// does not depend on the attendee's strings.
		float lineheight = metrics.getHeight();
		float ascent = metrics.getAscent();
		g2.setFont(f);

		// Text starts at the cell height plus 10 to clear the icon. Baselines fall at 1.2, 2.4 and
		// 3.6 line heights, for example 18, 36 and 54 for a line height of 15.
		g2.drawString(LanguageController.getString("gui_tool_"+this.attendee.getRole().toString()),getHeight()+10,(int)(lineheight * 1.2));
		g2.drawString(this.attendee.getName(),getHeight()+10,(int)(lineheight * 1.2*2));
		g2.drawString(this.attendee.getContact(),getHeight()+10,(int)(lineheight * 1.2*3));

		g2.setTransform(matrix);

	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// The value must be an Attendee; anything else fails this cast.
		this.attendee=(Attendee) value;
		this.list=list;
		this.isSelected=isSelected;
		this.index=index;
		return this;
	}
}
