package gui;

import controller.ConfigurationController;
import controller.LanguageController;
import controller.ResourceController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.zalvetix.rock.Tool;

/**
 * A {@link HelpPane} to display a context sensitive help for the {@link gui}-elements.
 * 
 * 
 */
public class HelpPane extends JComponent
{
	/**
	 * The {@link JEditorPane} that displayes the help text in HTML
	 */
	private JEditorPane editor = new JEditorPane();
	
	/**
	 * The height of the area reserved for the heading
	 */
	private int headingheight = 70;
	
	/**
	 * The {@link String} to be shown befor the help text
	 */
	private String heading = "";
	
	/**
	 * The tool to collapse the {@link HelpPane}
	 */
	Tool collapseTool = new Tool("uparrow");
	
	/**
	 * The tool to expand the {@link HelpPane}
	 */
	Tool expandTool = new Tool("downarrow");
	
	/**
	 * Constructor
	 */
	public HelpPane()
	{
		/*
		 * Creation
		 */
		collapseTool.setToolTipText(LanguageController.getString("help_collapse"));
		expandTool.setToolTipText(LanguageController.getString("help_expand"));
		
		/*
		 * Properties
		 */
		collapseTool.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Hiding the editor makes getPreferredSize shrink to the heading height; validate
				// lays the pane out again.
				editor.setVisible(false);
				expandTool.setVisible(true);
				collapseTool.setVisible(false);
				validate();
			}
		});
		
		expandTool.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				editor.setVisible(true);
				expandTool.setVisible(false);
				collapseTool.setVisible(true);
				validate();
			}
		});
		
		editor.setContentType("text/html");
		editor.setBorder(new EmptyBorder(0, 50, 10, 50));
		editor.setEditorKit(new HTMLEditorKit());
		// The editor is disabled so the help text cannot be edited, which is why its colour is set
		// as the disabled text colour.
		editor.setEnabled(false);
		editor.setOpaque(false);
		editor.setDisabledTextColor(UIManager.getColor("backgroundtext"));
		
		// configure fonts
		Font font = new Font("Helvetica", Font.PLAIN, 11);
		// For this font the rule reads "body { font-family: <family>; font-size: 11pt; }", with
		// the family taken from the Font.
		String bodyRule = "body { font-family: " + font.getFamily() + "; " + "font-size: " + font.getSize() + "pt; }";
		((HTMLDocument) editor.getDocument()).getStyleSheet().addRule(bodyRule);
		
		collapseTool.setSize(25, 25);
		expandTool.setSize(25, 25);
		
		// The starting state follows the configuration: with help on, the editor and collapse tool
		// show; with it off, only the expand tool shows.
		if (ConfigurationController.isHelp()) expandTool.setVisible(false);
		else
		{
			editor.setVisible(false);
			collapseTool.setVisible(false);
		}
		
		/*
		 * Layout
		 */
		
		add(collapseTool);
		add(expandTool);
		add(editor);
	}
	
	/**
	 * Set the context for this help.
	 * This implementation of {@link HelpPane} takes the simple class name of the given {@link JComponent}
	 * and loads the corresponding help text from {@link LanguageController}.
	 * 
	 * @param component the {@link JComponent} to offer help for
	 */
	public void setHelpContext(JComponent component)
	{
		// get the name of the current page
		String name = component.getClass().getSimpleName();
		
		// Keys are built from the simple class name; for ConfigurationWindow.Configuration they
		// are "help_head_Configuration" and "help_Configuration".
		heading = LanguageController.getString("help_head_" + name);
		editor.setText(LanguageController.getString("help_" + name));
		
		repaint();
	}
	
	@Override
	public void doLayout()
	{
		super.doLayout();
		// The editor fills the area below the heading band, which is 70 px high.
		if (editor.isVisible()) editor.setBounds(0, headingheight, getWidth(), getHeight() - headingheight);
		// Both tools share the bottom-right spot, 10 px in; only one is visible at a time. At 800
		// x 200 that is x = 765, y = 165.
		collapseTool.setLocation(getWidth() - collapseTool.getWidth() - 10, getHeight() - collapseTool.getHeight() - 10);
		expandTool.setLocation(getWidth() - collapseTool.getWidth() - 10, getHeight() - collapseTool.getHeight() - 10);
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		Dimension editorsize = editor.getPreferredSize();
		// Expanded height is the editor height plus 70, collapsed it is 70; the width is the
		// editor's preferred width in both cases.
		if (editor.isVisible()) return new Dimension(editorsize.width, editorsize.height + headingheight);
		else return new Dimension(editorsize.width, headingheight);
	}
	
	@Override
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		// Set before super.paint so children are drawn with text antialiasing; setRenderingHints
		// replaces all earlier hints.
		g2.setRenderingHints(new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON));
		super.paint(g2);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		// White at alpha 50 of 255 lightens the background while keeping it translucent.
		g2.setColor(new Color(255, 255, 255, 50));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(UIManager.getColor("backgroundtext"));
		// The 50 px icon is centred in the 70 px band: 70 / 2 - 25 = 10.
		g2.drawImage(ResourceController.getScaledCacheImage("info", 50, 50), 5, headingheight / 2 - 25, null);
		
		Font f = new Font("Helvetica", Font.BOLD, 24);
		g2.setFont(f);
		
		FontRenderContext frc = g2.getFontRenderContext();
		f.getStringBounds(heading, frc);
		LineMetrics metrics = f.getLineMetrics(heading, frc);
		
		// The baseline at 35 plus half the ascent centres the text roughly in the band; x = 60
		// leaves room after the icon, which ends at 55.
		g2.drawString(heading, 60, headingheight / 2 + metrics.getAscent() / 2);
		
	}
}
