/*
 * Draws each node of the attendee aspect tree. A Pair of a Boolean and a catalog, category or
 * aspect becomes this component, with a ticked or unticked checkbox and the item's text, while the
 * root store and unknown values get plain labels. One instance serves every row, so each call
 * overwrites the checkbox, label, tooltip and isSelected.
 */
package gui.schedule;

import data.Aspect;
import data.Catalog;
import data.Category;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import org.zalvetix.tuple.Pair;

public class AttendeeAspectTreeCellRenderer extends JComponent implements TreeCellRenderer {
	JCheckBox checkbox=new JCheckBox();
	JLabel label=new JLabel();	

	private boolean isSelected=false;

	public AttendeeAspectTreeCellRenderer() {
		super();
		setLayout(new FlowLayout());
		checkbox.setOpaque(false);
		add(checkbox);
		add(label);
	}


	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		isSelected=selected;

		if(value instanceof Pair) {
			Object snd=((Pair) value).snd();

			checkbox.setSelected((Boolean) ((Pair)value).fst());
			// Cleared on each call because the instance is reused. Only aspect rows set a tooltip,
			// so without this an earlier aspect's description would show on catalog and category
			// rows.
			this.setToolTipText(null);
			if(snd instanceof Catalog) {
				label.setText(((Catalog)snd).getDescription());
			} else if (snd instanceof Category) { 
				label.setText(((Category) snd).getName());
			} else if (snd instanceof Aspect) {
				label.setText(((Aspect) snd).getDirective());
				this.setToolTipText(((Aspect) snd).getDescription());
			}
			else {
				return new JLabel("RABARBERBARBARA");
			}
			return this;

		} else if (value instanceof ReviewCatalogStore) {
			return new JLabel("CatalogStore");

		}
		return new JLabel("RABARBERBARBARA");



	}


	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;

		// Selection is painted as a full background fill in the look-and-feel colour stored under
		// selectioncolor.
		if(isSelected) {
			g2.setColor(UIManager.getColor("selectioncolor"));
			g2.fillRect(0,0,getWidth(),getHeight());
		}

	}


}
