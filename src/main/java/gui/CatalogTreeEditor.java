/*
 * Edits one node of the catalog tree in place: a Catalog's description, a Category's name, or an
 * Aspect's directive and description. getTreeCellEditorComponent stores the node in value, refills
 * this panel with only the fields for that node's type, and loads their text from the node.
 * getCellEditorValue later writes the field text back into that same object and returns it, so it
 * must be called after getTreeCellEditorComponent. isAddable and isEditable let the tree decide
 * which nodes may get children or be edited.
 */
package gui;

import controller.LanguageController;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Category;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.zalvetix.rock.AbstractCellEditor;
import org.zalvetix.rock.TextArea;
import org.zalvetix.rock.TextField;
import org.zalvetix.rock.TreeCellEditor;

/**
 * An editor for a {@link Catalog} used in the {@link CatalogTree}
 * 
 *
 */
public class CatalogTreeEditor extends AbstractCellEditor implements TreeCellEditor
{
	private TextField catalogfield = new TextField(LanguageController.getString("gui_catalogeditor_catalogfield"));
	private TextField categoryfield = new TextField(LanguageController.getString("gui_catalogeditor_categoryfield"));
	
	private TextField aspectdirectivefield = new TextField(LanguageController.getString("gui_catalogeditor_aspectdirective"));
	private TextArea aspectdescarea = new TextArea(LanguageController.getString("gui_catalogeditor_catalogfield"));
	private JScrollPane aspectdescscroll = new JScrollPane(aspectdescarea);
	
	/**
	 * The node being edited; it is shared between getTreeCellEditorComponent, which sets it, and
	 * getCellEditorValue, which changes and returns it.
	 */
	private Object value;
	
	/**
	 * Constructor
	 */
	public CatalogTreeEditor()
	{
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS));
		
		catalogfield.setAlignmentX(CENTER_ALIGNMENT); 
		categoryfield.setAlignmentX(CENTER_ALIGNMENT);
		aspectdirectivefield.setAlignmentX(CENTER_ALIGNMENT);
		aspectdescarea.setAlignmentX(CENTER_ALIGNMENT);
		
		aspectdescarea.setLineWrap(true);
		
		// Gives the wrapped description area a preferred box of 300 by 200 pixels inside the
		// vertical box layout.
		aspectdescscroll.setPreferredSize(new Dimension(300,200));
	}
	
	@Override
	public boolean isAddable(Object value)
	{
		// Aspects are the tree's leaves, so nothing may be added below them; every other node may
		// get a child.
		if (value instanceof Aspect) return false;
		else return true;
	}
	
	@Override
	public boolean isEditable(Object value)
	{
		// The root store has no text of its own to edit, so it is the only node refused here.
		if (value instanceof CatalogStore) return false;
		else return true;
	}
	
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,boolean isSelected, boolean expanded, boolean leaf, int row)
	{
		// A null value is a new child of the selected node, of the type that node holds.
		if (value == null)
		{
			// Needs a selected node; a selected store yields a new Catalog and a catalog yields a
			// Category with an empty name. Any other node is cast to Category, and the new Aspect
			// takes that category's name as its first argument.
			Object parent = tree.getSelectionPath().getLastPathComponent();
			if (parent instanceof CatalogStore) value = new Catalog();
			else if (parent instanceof Catalog) value = new Category("");
			else value = new Aspect(((Category) parent).getName(), "", "");
		}
		
		this.value = value;
		
		// The same panel serves every node, so the previous node's fields are removed first;
		// otherwise fields of several types would stack up.
		removeAll();
		
		if (value instanceof Catalog)
		{
			add(catalogfield);
			catalogfield.setText(((Catalog) value).getDescription());
		}
		else if (value instanceof Category)
		{
			add(categoryfield);
			categoryfield.setText(((Category) value).getName());
		}
		else if (value instanceof Aspect)
		{
			add(aspectdirectivefield);
			aspectdirectivefield.setText(((Aspect) value).getDirective());
			add(aspectdescscroll);
			aspectdescarea.setText(((Aspect) value).getDescription());
		}
		
		// Lays the panel out again after its children changed.
		validate();
		
		return this;
	}
	
	@Override
	public void cancelCellEditing() {}
	
	@Override
	public Object getCellEditorValue()
	{
		// Returns the very object passed in, now changed; a value of any other type comes back
		// unchanged.
		if (value instanceof Catalog)
		{
			((Catalog) value).setDescription(catalogfield.getText());
		}
		else if (value instanceof Category)
		{
			((Category) value).setName(categoryfield.getText());
		}
		else if (value instanceof Aspect)
		{
			((Aspect) value).setDirective(aspectdirectivefield.getText());
			((Aspect) value).setDescription(aspectdescarea.getText());
		}
		return value;
	}
	
	@Override
	public boolean stopCellEditing()
	{
		// Every edit is accepted; the field text is not checked.
		return true;
	}
}
