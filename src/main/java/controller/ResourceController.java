package controller;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.zalvetix.tuple.Triple;

/**
 * The {@link ResourceController} manages all resources as icon, fonts and
 * themes.
 * 
 * This includes preparing stuff which needs any recalculating after parameter
 * change like scale of an icon.
 * 
 */
public class ResourceController {
	/**
	 * contains all scaled images
	 */
	private static HashMap<Triple<String, Integer, Integer>, BufferedImage> images =
			new HashMap<Triple<String, Integer, Integer>, BufferedImage>();

	/**
	 * here the actual default font is stored
	 * 
	 */
	private static Font defaultFont = new Font("Helvetica", Font.PLAIN, 12);

	/**
	 * very mostly we don't need any init
	 */
	public static void init() {}

	/**
	 * 
	 * @return fonts for normal traffic type
	 */
	public static Font getFont() {
		return defaultFont;
	}

	/**
	 * Cause of asc-/descent you can decide which metric you take
	 * 
	 * @param c
	 * @return Ascent of the default font in pixels related to the component
	 */
	public static int getEmInPixels(JComponent c) {
		// Returns the ascent of the default font in this component's metrics, in pixels.
		return c.getFontMetrics(defaultFont).getAscent();
	}

	public static void setRenderingHints(Graphics2D g2) {
		// Turns on antialiasing and quality alpha blending on the Graphics2D the caller passes in.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
	}

	/**
	 * get an BufferedImage image in right size
	 * 
	 * @param name
	 *            of resources/images
	 * @param width
	 *            target width from image, ignore this if height is 0
	 * @param height
	 *            target height from image, ignore this if width is 0
	 * @return scaled BufferedImage
	 */
	public static BufferedImage getScaledImage(String name, int width, int height) {
		return getScaledImage(getURL(name), width, height);
	}

	/**
	 * get an BufferedImage image in right size
	 * 
	 * @param url
	 *            URL object to image
	 * @param width
	 *            target width from image, ignore this if height is 0
	 * @param height
	 *            target height from image, ignore this if width is 0
	 * @return scaled BufferedImage
	 */
	public static BufferedImage getScaledImage(URL url, int width, int height) {
		BufferedImage scaledImage = null;
		BufferedImage img = null;
		try {
			// An IOException is only printed, and null is returned, as for a file that is no image.
			img = ImageIO.read(url);
			if (img != null)
				scaledImage = getScaledInstance(img, width, height);
		} catch (IOException e) {
			System.out.println(e.toString());
		}

		return scaledImage;
	}

	/**
	 * fetch an scaled Image out of cache or get image, scale, cache and
	 * return the scaled BufferedImage
	 * 
	 * @param name
	 *            from resources/images
	 * @param width
	 *            target width of image or 0
	 * @param height
	 *            target height of image or 0
	 * @return scaled BufferedImage
	 */
	public static BufferedImage getScaledCacheImage(String name, int width,
			int height) {
		return getScaledCacheImage(getURL(name), width, height);
	}

	/**
	 * Simple Implementation for normal cache algorithm.
	 * 
	 * fetch an scaled Image out of cache or get image, scale, cache and
	 * return the scaled BufferedImage
	 * 
	 * @param url
	 *            an URL object
	 * @param width
	 *            target width of image or 0
	 * @param height
	 *            target height of image or 0
	 * @return scaled BufferedImage
	 */
	public static BufferedImage getScaledCacheImage(URL url, int width, int height) {

		// The key is the URL plus width and height, so each size is cached separately.
		Triple<String, Integer, Integer> tuple =
				new Triple<String, Integer, Integer>(url.toString(), width,
						height);

		// get from cache or compute it and store it
		if (images.containsKey(tuple)) {
			// A null result from a failed read is cached too, and is returned without retrying.
			return images.get(tuple);
		}

		BufferedImage scaledImage = getScaledImage(url, width, height);

		images.put(tuple, scaledImage);

		return scaledImage;
	}

	/**
	 * resolves an image name of our image repository to its URL; falls back
	 * to the stop image if the name is unknown
	 */
	public static URL getURL(String name) {
		// The name is given without extension; for example, "save" becomes
		// resources/images/save.png. Unknown names fall back to stop.png.
		URL url =
				ResourceController.class.getClassLoader().getResource(
						"resources/images/" + name + ".png");

		if (url != null)
			return url;
		return ResourceController.class.getClassLoader().getResource(
						"resources/images/stop.png");
	}

	/**
	 * re-draw image in a new image in scale and setRenderingHints
	 * 
	 * on strong downSize image will a few later resized
	 * 
	 * (needs a bit performance for getScaledImage on strong downSize)
	 * 
	 * @param img
	 *            origin image
	 * @param targetWidth
	 *            new width of image or 0
	 * @param targetHeight
	 *            new height of image or 0
	 * @return new image inside a BufferedImage, with scale image and
	 *         setRenderingHints
	 */
	private static BufferedImage getScaledInstance(BufferedImage img,
			int targetWidth, int targetHeight) {
		// At least one target side must be non-zero. Integer ratio above 10 takes one bilinear
		// step: a 400 px side to 32 gives 12, a single step. A 300 px side to 32 gives 9,
		// multi-step bicubic.
		if (((targetWidth != 0) &&
				(img.getWidth() / targetWidth > 10))
				|| (
						(targetHeight != 0) &&
						(img.getHeight() / targetHeight > 10)))
			{
			return (getScaledInstance(img, targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR, false));
		} else {
			return (getScaledInstance(img, targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC, true));
		}
	}

	/**
	 * re-draw image in a new image in scale and setRenderingHints
	 * 
	 * on strong downSize image will a few later resized
	 * 
	 * (needs a bit performance for getScaledImage on strong downSize)
	 * 
	 * @param img
	 *            origin image
	 * @param targetWidth
	 *            new width of image or 0
	 * @param targetHeight
	 *            new height of image or 0
	 * @param hint
	 *            hint to RenderingHints
	 * @param higherQuality
	 *            boolean if run more then once for quality
	 * @return new image inside a BufferedImage, with scale image and
	 *         setRenderingHints
	 */
	private static BufferedImage getScaledInstance(BufferedImage img,
			int targetWidth, int targetHeight, Object hint,
			boolean higherQuality) {

		// Keeps the aspect ratio, truncated; for example, 200x100 with height 50 gives width 100.
		if (targetWidth == 0)
			targetWidth =
					(int) ((((double) targetHeight) / img.getHeight()) * img.getWidth());

		if (targetHeight == 0)
			targetHeight =
					(int) ((((double) targetWidth) / img.getWidth()) * img.getHeight());

		// Opaque images use RGB; others use ARGB to keep alpha.
		int type = (img.getTransparency() == Transparency.OPAQUE) ?
				BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

		BufferedImage ret = img;
		int w, h;

		// upscaling?
		if ((img.getWidth() < targetWidth) || (img.getHeight() < targetHeight)) {
			// Halving only moves downward, so a larger target on either side forces a single step.
			higherQuality = false;
		}

		if (higherQuality) {
			// Use multi-step technique: start with original size, then
			// scale down in multiple passes with drawImage()
			// until the target size is reached
			w = img.getWidth();
			h = img.getHeight();
		} else {
			// Use one-step technique: scale directly from original
			// size to target size with a single drawImage() call
			w = targetWidth;
			h = targetHeight;
		}

		do {
			if (higherQuality && w > targetWidth) {
				// Halves each pass but never below the target; for example, a width of 200 to 30
				// goes 100, 50, 30.
				w /= 2;
				if (w < targetWidth) {
					w = targetWidth;
				}
			}

			if (higherQuality && h > targetHeight) {
				h /= 2;
				if (h < targetHeight) {
					h = targetHeight;
				}
			}

			// Each pass draws the previous result into a new image of this pass's size. The loop
			// ends when both sides reach the target.
			BufferedImage tmp = new BufferedImage(w, h, type);
			Graphics2D g2 = tmp.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(ret, 0, 0, w, h, null);
			g2.dispose();

			ret = tmp;
		} while (w != targetWidth || h != targetHeight);

		return ret;
	}
}
