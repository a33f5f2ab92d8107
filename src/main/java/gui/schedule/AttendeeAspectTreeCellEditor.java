/*
 * Edits one checkbox node of the attendee aspect tree in place: getTreeCellEditorComponent loads a
 * Pair of a Boolean and a catalog, category or aspect into the checkbox and label, and toggling
 * the checkbox ends the edit. JTree then reads getCellEditorValue and passes that Pair to the tree
 * model's valueForPathChanged. The editor itself is the component it returns, so its checkbox,
 * label and valuepair are shared by every edit.
 */
package gui.schedule;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Category;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

import org.zalvetix.rock.AbstractCellEditor;
import org.zalvetix.tuple.Pair;

public class AttendeeAspectTreeCellEditor extends AbstractCellEditor implements TreeCellEditor {
	JCheckBox checkbox=new JCheckBox();
	JLabel label=new JLabel();	
	
	/**
	 * The node being edited. It is null when the last value was a CatalogStore, and then
	 * getCellEditorValue returns store instead of a Pair.
	 */
	Pair valuepair=null;
	CatalogStore store;
	
	
	private boolean isSelected=false;


	public AttendeeAspectTreeCellEditor() {
		super();
		
		setLayout(new FlowLayout());
		checkbox.setOpaque(false);
		add(checkbox);
		
		// toggling the checkbox commits the edit immediately
		checkbox.addItemListener(
				new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						fireEditingStopped(new ChangeEvent(AttendeeAspectTreeCellEditor.this));
					}
				}
				);
		add(label);
		
		
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
	 */
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {

		// Set to true whatever the argument says and never reset here, so paintComponent fills the
		// selection colour from the first edit on.
		this.isSelected=true;
		
		if(value instanceof Pair) {
			Object snd=((Pair) value).snd();
			
			valuepair=(Pair) value;
			checkbox.setSelected((Boolean) ((Pair)value).fst());
			if(snd instanceof Catalog) {
				label.setText(((Catalog)snd).getDescription());
			} else if (snd instanceof Category) { 
				label.setText(((Category) snd).getName());
			} else if (snd instanceof Aspect) {
				label.setText(((Aspect) snd).getDirective());
			} else {
				// Items of any other type get a plain fallback label instead of the editor.
				return new JLabel("RABARBERBARBARA");
			}
			return this;

		} else if (value instanceof CatalogStore) {
			valuepair=null;
			store=(CatalogStore)value;
			return new JLabel("CatalogStore");
		}
		return new JLabel("RABARBERBARBARA");
	}
	
	@Override
	public void cancelCellEditing() {

	}

	@Override
	public Object getCellEditorValue() {
		if(valuepair==null) 
			return store;
		// A new Pair is built here; the model finds nodes by the item in their second element, so
		// the changed Boolean does not get in the way.
		return new Pair<>(checkbox.isSelected(), valuepair.snd());
	}

	@Override
	public boolean stopCellEditing() {
		fireEditingStopped(new ChangeEvent(this));
		return true;
	}


	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;

		if(isSelected) {
			g2.setColor(UIManager.getColor("selectioncolor"));
			g2.fillRect(0,0,getWidth(),getHeight());
		}
	}

}
