package org.zalvetix.rock;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Drawing helpers for the toolkit's own painting.
 */
public class DrawUtils
{
	/**
	 * Paints a soft glow of the given width around the shape, strongest at its outline and fading
	 * outwards. Only the outline is drawn, so filling the shape afterwards covers the inner half.
	 * The colour and stroke of g2 are left as they were.
	 */
	public static void paintOuterGlow(Graphics2D g2,Shape shape,Color color,int width)
	{
		Paint oldpaint=g2.getPaint();
		Stroke oldstroke=g2.getStroke();

		// From the widest stroke to the narrowest: the faint strokes overlap near the outline, so
		// the alpha adds up there. With width 5 each of the 5 strokes takes a fifth of the alpha.
		int alpha=color.getAlpha()/Math.max(width,1);
		g2.setColor(new Color(color.getRed(),color.getGreen(),color.getBlue(),alpha));
		for(int i=width;i>0;i--)
		{
			g2.setStroke(new BasicStroke(2*i,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
			g2.draw(shape);
		}

		g2.setPaint(oldpaint);
		g2.setStroke(oldstroke);
	}
}
