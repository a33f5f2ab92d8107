package org.zalvetix.rock;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The translucent strip laid behind a floating tool, so the tool stands out from the rows that
 * scroll beneath it.
 */
public class ToolBg extends JComponent
{
	@Override protected void paintComponent(Graphics g)
	{
		// Alpha 180 of 255: the rows beneath still show faintly through the strip.
		g.setColor(new Color(255,255,255,180));
		g.fillRect(0,0,getWidth(),getHeight());
	}
}
