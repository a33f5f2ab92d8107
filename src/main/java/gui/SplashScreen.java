/*
 * Shows an undecorated startup window that counts progress through a set number of steps and
 * paints a bar with a status line under it. Callers set the total with setSteps and then call
 * nextStep once per finished step. Each call advances the shared counter, stores the text and asks
 * the inner Renderer to repaint; the Renderer reads both fields. The window imitates transparency
 * by painting a screen capture, shifted to line up with the pixels under the window, beneath the
 * background image.
 */
package gui;

import controller.ResourceController;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.zalvetix.rock.DrawUtils;

public class SplashScreen extends JFrame
{
	/**
	 * Total step count; it is the divisor for the bar width, so zero makes painting throw
	 * ArithmeticException.
	 */
	private int steps = 10;
	/**
	 * Starts at 1, so the bar shows one step's width before nextStep is first called.
	 */
	private int curstep = 1;
	private String description = "";
	private Renderer renderer = new Renderer();

	public SplashScreen()
	{
		setMinimumSize(new Dimension(600,319));
		setLocationRelativeTo(null);
		setLayout(new BorderLayout());
		setUndecorated(true);
		add(renderer,BorderLayout.CENTER);
		pack();
	}

	public void setSteps(int steps)
	{
		this.steps = steps;
	}
	public int getSteps()
	{
		return steps;
	}
	/**
	 * Advances the counter and swaps the status text, then repaints; the counter is not capped at
	 * steps.
	 */
	public void nextStep(String description)
	{
		curstep++;
		this.description = description;
		if(curstep > steps)
			System.out.println(curstep);
		renderer.repaint();
	}
	class Renderer extends JComponent
	{
		private Image fakeTransImage;
		private Image backgroundimage;
		/**
		 * Both images are loaded once here, and each failure only prints its trace and leaves that
		 * image null. The screen capture shows the desktop as it was when the renderer was built.
		 */
		public Renderer()
		{
			try
			{
				backgroundimage = ImageIO.read(ResourceController.getURL("splashbg"));
			}catch(IOException e)
			{
				e.printStackTrace();
			}
			// capture the screen to fake a transparent window background
			try
			{
				Robot rbt = new Robot();
				Toolkit tk = Toolkit.getDefaultToolkit();
				Dimension dim = tk.getScreenSize();
				fakeTransImage = rbt.createScreenCapture(new Rectangle(0,0,(int)dim.getWidth(),(int)dim.getHeight()));
			}catch(AWTException e)
			{
				e.printStackTrace();
			}
		}
		private int barheight = 10;
		private int barwidth = 100;
		private Color barbgcolor = Color.gray;
		private Color barfgcolor = Color.white;
		@Override
		public void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D)g;
			// Fixed top-left corner of the bar, in the window's coordinates.
			int curx = 430;
			int cury = 250;
			Point pos = getLocationOnScreen();
			// Moving the full-screen capture by minus the window's screen position puts the pixels
			// that lie behind the window at its origin.
			Point offset = new Point(-pos.x,-pos.y);
			g2.drawImage(fakeTransImage,offset.x,offset.y,null);
			g2.drawImage(backgroundimage,0,0,null);
			g2.setColor(barbgcolor);
			g2.fillRect(curx, cury, barwidth, barheight);
			g2.setColor(barfgcolor);
			// Integer division makes each step a whole number of pixels: with steps 10 and curstep
			// 3, 100/10*3 gives 30. With more than 100 steps the quotient is 0 and the bar stays
			// empty.
			RoundRectangle2D.Double progress = new RoundRectangle2D.Double(curx, cury, barwidth/steps * curstep, barheight, 2d, 2d);

			DrawUtils.paintOuterGlow(g2, progress, g2.getColor(), 5);
			g2.fill(progress);

			Font f = ResourceController.getFont().deriveFont(Font.BOLD);
			g2.setFont(f);
			// Right-aligns the text 70 pixels from the window's right edge, with its baseline at
			// 250+10+20 = 280.
			g2.drawString(description,getWidth() - (int)f.getStringBounds(description, g2.getFontRenderContext()).getWidth() - 70, cury + barheight + 20);
		}
	}
}
