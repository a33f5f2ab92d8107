/*
 * Draws each Finding of a list as one tall cell. The id is shown large on the left, the severity
 * and a word-wrapped description sit in the middle, and columns of aspects and references are on
 * the right, with an image panel for the finding's external references below.
 * getListCellRendererComponent measures all of this against the list's width and stores the
 * text-block size in bounds. getPreferredSize, doLayout and paintComponent then read bounds,
 * finding and index, so a row must be configured before it is sized or painted. Rows are striped
 * by index parity.
 */
package gui.protocol;

import data.Finding;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class ProtocolListCellRenderer extends JComponent implements ListCellRenderer {
	/**
	 * The row last passed to getListCellRendererComponent; one instance serves every row, and the
	 * sizing, layout and painting methods all need this set first.
	 */
	Finding finding;

	/**
	 * Indent of aspect and reference items under their heading; it is also added to each item's
	 * measured width and subtracted once more from the description width.
	 */
	final static int listpadding = 20;
	String aspectsheading = "Aspekte: ";
	String referencesheading = "Referenzen: ";

	/**
	 * Body font for all text; idf is the same bold face at 24 points, used only for the id number.
	 */
	Font f = new Font("Helvetica", Font.BOLD, 12);
	Font idf = f.deriveFont(24f);

	protected boolean isSelected;
	protected JList list;
	protected int index;

	/**
	 * padding separates the id from the text and the severity from the description; margin is kept
	 * on each side of the whole cell.
	 */
	final static protected int padding = 10;
	final static protected int margin = 15;
	/**
	 * Text-block size computed by getListCellRendererComponent; this starting value holds only
	 * until a list with a nonzero width has been seen.
	 */
	protected Dimension bounds = new Dimension(listpadding, 509);
	private ExternalImagePanel imagepanel = new ExternalImagePanel(false);

	protected Color sepColor = Color.BLUE;
	protected Color fontColor = Color.BLACK;
	protected Color bgColor = Color.WHITE;
	protected Color bgColorEven = new Color(145, 185, 255);
	protected Color stripeColor = UIManager.getColor("stripecolor2");

	public ProtocolListCellRenderer()
	{
		// With no layout manager, doLayout alone places the image panel.
		setLayout(null);
		add(imagepanel);
	}

	@Override
	public Dimension getPreferredSize()
	{
		// The image panel's height counts only when the finding has external references; otherwise
		// the cell is exactly bounds.
		Dimension impref = new Dimension(0, 0);
		if (finding.getExternalReferenceList().size() > 0)
			impref = imagepanel.getPreferredSize();
		return new Dimension(bounds.width, bounds.height + impref.height);
	}

	@Override
	public void doLayout()
	{
		// The image panel goes directly beneath the text block, across the full cell width, at its
		// own preferred height.
		imagepanel.setLocation(0, this.bounds.height);
		imagepanel.setSize(getWidth(), imagepanel.getPreferredSize().height);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Überprüfen, ob ich erneut ausgeführt werden muss; der Übergang
		// Dumpfen Displays-> Normales Display ist problematisch, da hier alles
		// sauber
		// neu gesetzt werden muss. Ein Test mit GetWidth() darf leider nicht
		// direkt abgefragt werden, da java halt immer auf ein 'Ei der
		// Henne-Eier-Problems' im Hintergrund angewiesen ist(oder so
		// ähnlich...).

		this.list = list;
		this.isSelected = isSelected;
		this.index = index;

		finding = (Finding) value;
		imagepanel.setFinding(finding);
		// setup details
		if (list.getWidth() != 0) {

			// Measuring happens only once the list has a width; before that, the bounds of the
			// previous row, or the initial value, are returned unchanged.
			FontMetrics metrics = this.getFontMetrics(f);
			FontMetrics idmetrics = this.getFontMetrics(idf);

			// The id is shown with a trailing period, such as "7.", and its width is taken from
			// the description width.
			int idwidth = idmetrics.stringWidth(finding.getId().toString() + ".");
			int idheight = idmetrics.getHeight();

			int severitywidth = 0;
			int severityheight = 0;

			if (!finding.getSeverity().equals("")) {
				severitywidth = metrics.stringWidth(finding.getSeverity());
				severityheight = metrics.getHeight();
			}

			int aspectswidth = 0;
			int aspectsheight = 0;
			// The column is as wide as its widest directive plus listpadding, and one line per
			// aspect. The heading widens it only if it is wider itself, and it adds one line. For
			// example, directives 80 and 60 px wide give 100; a 70 px heading leaves 100, for
			// three lines.
			for (int i = 0; i < finding.getAspects().length; i++) {
				int width = metrics.stringWidth(finding.getAspects()[i].getDirective());
				if (width + listpadding > aspectswidth)
					aspectswidth = width + listpadding;
				aspectsheight += metrics.getHeight();
			}
			if (aspectswidth != 0) {
				int width = metrics.stringWidth(aspectsheading);
				if (width > aspectswidth)
					aspectswidth = width;
				aspectsheight += metrics.getHeight();
			}

			int referenceswidth = 0;
			int referencesheight = 0;
			for (int i = 0; i < finding.getReferences().length; i++) {
				int width = metrics.stringWidth(finding.getReferences()[i].toString());
				if (width + listpadding > referenceswidth)
					referenceswidth = width + listpadding;
				referencesheight += metrics.getHeight();
			}
			if (referenceswidth != 0) {
				int width = metrics.stringWidth(referencesheading);
				if (width > referenceswidth)
					referenceswidth = width;
				referencesheight += metrics.getHeight();
			}

			// The same width as paintComponent wraps the description in.
			int descriptionwidth = list.getWidth() - idwidth
					- Math.max(aspectswidth, referenceswidth) - 2 * margin - listpadding;

			int descriptionheight = 0;
			if (!finding.getDescription().equals("")) {
				FontRenderContext frc = new FontRenderContext(null, false,
						false);
				AttributedString attrStr = new AttributedString(finding
						.getDescription());
				attrStr.addAttribute(TextAttribute.FONT, ProtocolListCellRenderer.this.f, 0,
						finding.getDescription().length());
				AttributedCharacterIterator charIterator = attrStr.getIterator();
				LineBreakMeasurer measurer = new LineBreakMeasurer(
						charIterator, frc);
				int breakpos = 0;

				// Each newline ends a paragraph: lines are laid out up to it without crossing it.
				// After that, the text following the last newline is wrapped to descriptionwidth.
				for (char i = charIterator.first(); i < CharacterIterator.DONE; i = charIterator
						.next()) {
					if (i == '\n') {
						breakpos = charIterator.getIndex();
						while (measurer.getPosition() < breakpos) {
							TextLayout layout = measurer.nextLayout(
									descriptionwidth, breakpos, false);
							descriptionheight += layout.getAscent()
									+ layout.getDescent() + layout.getLeading();
						}
					}
				}
				while (measurer.getPosition() < finding.getDescription()
						.length()) {
					TextLayout layout = measurer.nextLayout(descriptionwidth);
					descriptionheight += layout.getAscent() + layout.getDescent() + layout.getLeading();
				}
			}

			// The height is the tallest of three parts: the id; the severity, padding and
			// description together; and the two right columns stacked. Margin is then added above
			// and below. With 15 px lines, a severity of 15, three description lines of 45 and
			// padding of 10 give 70; set against 45 for three aspect lines, this yields 70 + 30 =
			// 100.
			this.bounds = new Dimension(list.getWidth(), Math.max(idheight, Math.max(
							descriptionheight + severityheight + padding,
							aspectsheight + referencesheight)) + 2 * margin);

			return this;
		}
		else {
			return this;
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Even rows use bgColorEven, odd rows bgColor.
		if (index % 2 == 0)
			g2.setColor(this.bgColorEven);
		else
			g2.setColor(this.bgColor);
		// paint list background
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(this.sepColor);
		g2.drawRect(0, 0, getWidth(), getHeight());

		int curx = margin;

		int cury = margin;

		FontRenderContext frc = g2.getFontRenderContext();
		g2.setColor(Color.black);
		g2.setFont(idf);

		FontMetrics idmetrics = g2.getFontMetrics();

		int idwidth = idmetrics.stringWidth(finding.getId().toString() + ".");
		int idheight = idmetrics.getHeight();
		// The id baseline sits at half the height plus half its ascent, which centres it
		// vertically; cury then returns to the top margin for the text column.
		cury = getHeight() / 2 + idmetrics.getAscent() / 2;
		g2.drawString(finding.getId().toString() + ".", curx, cury);
		curx += idwidth + padding;
		cury = margin;

		g2.setFont(f);
		FontMetrics metrics = g2.getFontMetrics();

		int severitywidth = 0;
		int severityheight = 0;

		if (!finding.getSeverity().equals("")) {
			severitywidth = metrics.stringWidth(finding.getSeverity());
			severityheight = metrics.getHeight();
			// The severity baseline lies one line below the top margin, and padding follows it
			// before the description.
			cury += severityheight;
			g2.drawString(finding.getSeverity(), curx, cury);
			cury += padding;
		}

		// The column widths are measured again here, from the graphics context's string bounds,
		// with the same rules used when sizing.
		int aspectswidth = 0;
		int aspectsheight = 0;
		for (int i = 0; i < finding.getAspects().length; i++) {
			Rectangle2D bounds = f.getStringBounds(finding.getAspects()[i]
					.getDirective(), frc);
			if (bounds.getWidth() + listpadding > aspectswidth)
				aspectswidth = (int) bounds.getWidth() + listpadding;
			aspectsheight += metrics.getHeight();
		}
		if (aspectswidth != 0) {
			Rectangle2D bounds = f.getStringBounds(
					this.aspectsheading, frc);
			if (bounds.getWidth() > aspectswidth)
				aspectswidth = (int) bounds.getWidth();
			aspectsheight += metrics.getHeight();
		}

		int referenceswidth = 0;
		int referencesheight = 0;
		for (int i = 0; i < finding.getReferences().length; i++) {
			Rectangle2D bounds = f.getStringBounds(finding.getReferences()[i].toString(),
					frc);
			if (bounds.getWidth() + listpadding > referenceswidth)
				referenceswidth = (int) bounds.getWidth() + listpadding;
			referencesheight += metrics.getHeight();
		}
		if (referenceswidth != 0) {
			Rectangle2D bounds = f.getStringBounds(
					this.referencesheading, frc);
			if (bounds.getWidth() > referenceswidth)
				referenceswidth = (int) bounds.getWidth();
			referencesheight += metrics.getHeight();
		}

		// For example, with a cell 600 wide, an id of 40 and a right column of 120, the
		// description gets 600 - 40 - 120 - 30 - 20 = 390 px.
		int descriptionwidth = getWidth() - idwidth - Math.max(aspectswidth, referenceswidth) - 2 * margin - listpadding;

		int descriptionheight = 0;
		if (!finding.getDescription().equals("")) {
			AttributedString attrStr = new AttributedString(finding
					.getDescription());
			attrStr.addAttribute(TextAttribute.FONT, f, 0, finding
					.getDescription().length());
			AttributedCharacterIterator charIterator = attrStr.getIterator();
			LineBreakMeasurer measurer = new LineBreakMeasurer(charIterator,
					frc);
			int breakpos = 0;

			// This wraps paragraphs the same way as when measuring, but each line is drawn at its
			// baseline: cury moves down by the ascent before drawing and by the descent plus
			// leading after.
			for (char i = charIterator.first(); i < CharacterIterator.DONE; i = charIterator
					.next()) {
				if (i == '\n') {
					breakpos = charIterator.getIndex();
					while (measurer.getPosition() < breakpos) {
						TextLayout layout = measurer.nextLayout(
								descriptionwidth, breakpos, false);
						cury += layout.getAscent();
						layout.draw(g2, curx, cury);

						cury +=
								layout.getDescent() + layout.getLeading();
						descriptionheight += layout.getAscent()
								+ layout.getDescent() + layout.getLeading();
					}
				}
			}
			while (measurer.getPosition() < finding.getDescription()
					.length()) {
				TextLayout layout = measurer.nextLayout(descriptionwidth);
				cury += layout.getAscent();
				layout.draw(g2, curx, cury);
				cury += layout.getDescent() + layout.getLeading();
				descriptionheight += layout.getAscent() + layout.getDescent() + layout.getLeading();
			}
		}
		// The right column begins where the description width ends; its first baseline is back at
		// the top margin.
		curx += descriptionwidth;
		cury = margin + metrics.getAscent();

		// The heading is drawn flush, and the items are indented by listpadding, each one line
		// lower.
		if (aspectswidth != 0) {
			g2.drawString(this.aspectsheading, curx,
					cury);
			curx += listpadding;
			for (int i = 0; i < finding.aspects.size(); i++) {
				cury += metrics.getHeight();
				g2.drawString(finding.aspects.get(i)
						.getDirective(), curx, cury);
			}
		}

		if (referenceswidth != 0) {
			// When aspects were drawn, curx steps back so the references heading lines up with the
			// aspects heading, and padding leaves a gap under the last aspect.
			if (aspectswidth != 0)
				curx -= listpadding;
			cury += padding;
			g2.drawString(this.referencesheading, curx,
					cury);
			curx += listpadding;
			for (int i = 0; i < finding.references.size(); i++) {
				cury += metrics.getHeight();
				g2.drawString(finding.references.get(i)
						.toString(), curx, cury);
			}
		}
	}
}
