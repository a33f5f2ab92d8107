/*
 * Draws a large bold heading with a thick line under it to title sections of the start page. Its
 * size comes from the heading font's metrics plus fixed padding. Its maximum size lets layouts
 * widen it but never make it taller. Padding, color and font are static and so shared by every
 * instance.
 */
package gui;

import controller.ResourceController;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class ModeSeparator extends JComponent {
	private String heading;
	protected static int padding = 20;
	protected static Color fontcolor = 
		  UIManager.getColor("textText");
	/**
	 * Read once when the class loads, deriving 32 point bold from the resource font.
	 */
	protected static Font headingfont = 
		ResourceController.getFont().deriveFont(32f).deriveFont(Font.BOLD);
	
	public ModeSeparator (String heading) {
		this.heading=heading;
	}
	
	public ModeSeparator () {
	}
	
	public void setHeading(String heading){
		this.heading=heading;
		repaint();
	}

	@Override
    public Dimension getPreferredSize() {
		FontMetrics headingmetrics = getFontMetrics(headingfont);
		int headingheight = headingmetrics.getHeight();
		int headingwidth = headingmetrics.stringWidth(heading);
		// For a heading 200 pixels wide and a font 40 pixels high this gives 240 by 80.
		int height = padding + headingheight + padding;
		int width = padding + headingwidth + padding;
		
		return new Dimension(width, height);
	}

	@Override
    public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}
	
	@Override
	protected void paintComponent(Graphics g) {		
		int curx = padding;
		int cury = padding;
		  
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(fontcolor);
		
		FontMetrics headingmetrics = g2.getFontMetrics(headingfont);

		ResourceController.setRenderingHints(g2);
		
		g2.setFont(headingfont);
		g2.drawString(heading, curx, cury+headingmetrics.getAscent());
		cury += headingmetrics.getHeight();
		g2.setStroke(new BasicStroke(3));
		g2.drawLine(10, cury, getWidth()-10, cury);
	}
}
