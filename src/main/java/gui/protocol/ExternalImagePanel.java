/*
 * Shows the external references of one Finding as thumbnails in a fixed-height row, followed by an
 * optional add button. The button asks whether to take an image from the clipboard or from a file.
 * A clipboard image is first written to a temporary PNG file. The chosen file is added to the
 * Finding as a Reference, and then the panel's own action listeners are notified. setFinding must
 * run before the button is used, because the add step calls into the stored Finding.
 */
package gui.protocol;

import controller.ResourceController;

import data.Finding;
import data.Reference;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.zalvetix.rock.Tool;

public class ExternalImagePanel extends JComponent
{
	private Tool addTool = new Tool("camera");
	private Finding finding;
	public ExternalImagePanel(boolean hasAdd)
	{
		setLayout(new FlowLayout());
		addTool.setVisible(hasAdd);
		addTool.setPreferredSize(new Dimension(50,50));
		addTool.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The chosen index matches this array. Cancel (2) and closing the dialog (-1) fall
				// through the switch with file still null, so nothing is added.
				Object[] options = {"Zwischenablage", "Datei", "Abbrechen"};
				int n = JOptionPane.showOptionDialog(null,
				"Wollen sie einen Screnshot von der Zwischenablage oder aus einer Datei hinzufügen?",
				"Screenshot hinzufügen",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[2]);
				File file = null;
				switch(n)
				{
					case 0:
						Image image = getClipboard();
						try
						{
							file = File.createTempFile("miraimage", ".png");
							// With no image on the clipboard, or one that is not a RenderedImage,
							// the write throws. That is caught below, file is reset to null, and
							// no reference is added.
							ImageIO.write((RenderedImage)image, "png", file);
							setFinding(finding);
						}catch(IOException e1)
						{
							file = null;
							e1.printStackTrace();
						}catch(Exception e1)
						{
							file = null;
							e1.printStackTrace();
						}
					break;
					case 1:
						// A global Swing setting that hides folder creation and renaming in this
						// and every later file chooser.
						UIManager.put("FileChooser.readOnly", Boolean.TRUE);
						JFileChooser fc = new JFileChooser();
						int returnVal = fc.showOpenDialog(null);
						if(returnVal == JFileChooser.APPROVE_OPTION)
							file = fc.getSelectedFile();
					break;
				}
				if(file != null)
				{
					try
					{
						finding.addExternalReference(new Reference(file.toURI()));
						// Listeners are notified only after the reference was added without an
						// exception.
						fireActionPerformed();
					}catch(Exception e1)
					{
						e1.printStackTrace();
					}
				}
			}
		});
	}
	@Override
	public Dimension getMaximumSize()
	{
		// Minimum, maximum and preferred sizes are equal, so box layouts neither stretch nor
		// squeeze the row.
		return getPreferredSize();
	}
	@Override
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	@Override
	public Dimension getPreferredSize()
	{
		// Width comes from the flow layout of the children. Height is fixed at 70, which leaves
		// room for a 50-pixel thumb plus its margins.
		return new Dimension(super.getPreferredSize().width, 70);
	}
	/**
	 * Rebuilds all children from the finding's current list, keeping the add button last. validate
	 * re-lays out the row at once.
	 */
	public void setFinding(Finding finding)
	{
		this.finding = finding;
		removeAll();
		for(Reference ref : finding.getExternalReferenceList())
			add(new ImageThumb(ref.getURI()));
		add(addTool);
		validate();
	}
	class ImageThumb extends JComponent
	{
		private URI uri;
		private BufferedImage thumb;
		private static final int margin = 5;
		public ImageThumb(URI uri)
		{
			this.uri = uri;
			try
			{
				// On a malformed URI, thumb stays null and the thumb takes zero size.
				thumb = ResourceController.getScaledCacheImage(uri.toURL(),0,50);
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public Dimension getPreferredSize()
		{
			if(thumb != null)
				return new Dimension(thumb.getWidth() + 2*margin, thumb.getHeight() + 2*margin);
			else
				return new Dimension(0,0);
		}
		@Override
		protected void paintComponent(Graphics g)
		{
			g.drawImage(thumb, margin, margin, null);
		}
	}

	/**
	 * Returns null when the clipboard is empty, holds no image, or its data cannot be read.
	 */
	public static Image getClipboard()
	{
		Image image = null;
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try
		{
			if (t != null && t.isDataFlavorSupported(DataFlavor.imageFlavor))
				image = (Image) t.getTransferData(DataFlavor.imageFlavor);
		}catch (UnsupportedFlavorException e)
		{
		}catch (IOException e)
		{
		}
		return image;
	}
	private List<ActionListener> listeners = new ArrayList<ActionListener>();
	public void addActionListener(ActionListener l)
	{
		listeners.add(l);
	}
	public void removeActionListener(ActionListener l)
	{
		listeners.remove(l);
	}
	protected void fireActionPerformed()
	{
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
	}
	protected void fireActionPerformed(ActionEvent e)
	{
		// Dispatches over a copy, so a listener may add or remove listeners during the call
		// without upsetting the iteration.
		Iterator<ActionListener> itListeners = new ArrayList<ActionListener>(listeners).iterator();
		while(itListeners.hasNext())
			itListeners.next().actionPerformed(e);
	}
}
