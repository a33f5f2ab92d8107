/*
 * Shows the catalogs of a tree model in an editable tree, with buttons to leave, save the catalog
 * store, import a catalog file and export. Import loads a file and, when it holds a catalog, adds
 * it under the tree's root. Both export buttons share ExportListener, which asks for a file and
 * calls export. The flag it carries chooses catalog or aspect output. refresh makes the tree
 * re-read the whole model.
 */
package gui;

import controller.DataIOController;
import controller.LanguageController;

import data.Aspect;
import data.Catalog;
import data.Category;

import io.FileType;
import io.ILoad;
import io.InvalidXML;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;
import javax.xml.stream.XMLStreamException;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.EnhancedTreeScrollPane;
import org.zalvetix.rock.TextField;
import org.zalvetix.rock.ToolTree;

/**
 * Edit Pane for operations on catalogs stored in the {@link CatalogStore}.
 * 
 */
@SuppressWarnings("serial")
public class CatalogEditPane extends CenterPane {
	
	/**
	 * Shared by the tree, the import action and refresh; imported catalogs are added to it.
	 */
	private CatalogTreeModel model = new CatalogTreeModel();
	private EnhancedTreeScrollPane treescroll = new EnhancedTreeScrollPane(new ToolTree(model));
	
	/**
	 * CatalogEditPane
	 * A Pane, that allows for editing catalogs allocated int he {@link CatalogStore}
	 */
	public CatalogEditPane() {
		super();
		
		setBorder(new EmptyBorder(50,50,50,50));
		setLayout(new BorderLayout());
		// Cell editing in the tree goes through CatalogTreeEditor.
		treescroll.setCellEditor(new CatalogTreeEditor());
		
		JPanel centerpanel = new JPanel();
		centerpanel.setLayout(new BoxLayout(centerpanel,BoxLayout.X_AXIS));
		
		JPanel buttonpanel = new JPanel();
		buttonpanel.setLayout(new BoxLayout(buttonpanel,BoxLayout.X_AXIS));

		centerpanel.add(treescroll);
		add(centerpanel,BorderLayout.CENTER);
		
		JButton backbutton = new JButton(LanguageController.getString("gui_catalogstore_backbutton"));
		JButton savebutton = new JButton(LanguageController.getString("gui_catalogstore_savebutton"));
		JButton importbutton = new JButton(LanguageController.getString("gui_catalogstore_importbutton"));
		JButton exportcatalogbutton = new JButton(LanguageController.getString("gui_catalogstore_exportcatalogbutton"));
		JButton exportaspectsbutton = new JButton(LanguageController.getString("gui_catalogstore_exportaspectsbutton"));
		
		buttonpanel.add(backbutton);
		buttonpanel.add(savebutton);
		// The glue pushes the import and export buttons to the right end, away from back and save.
		buttonpanel.add(Box.createHorizontalGlue());
		buttonpanel.add(importbutton);
		buttonpanel.add(exportcatalogbutton);
		buttonpanel.add(exportaspectsbutton);
		
		
		add(buttonpanel,BorderLayout.SOUTH);
		
		
		backbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaves through the inherited fireBackToMain without saving first.
				fireBackToMain();
				
			}});
		
		savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// FileNotFoundException must be caught before IOException, its superclass, or the
				// compiler rejects the later clause as unreachable. All three failures show the
				// same message.
				try {
					// Saves the whole catalog store; a failure is shown to the user and the pane
					// stays open.
					DataIOController.getStoreImplementation().globalCatalogSave();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_save"));
				} catch (XMLStreamException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_save"));
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_save"));
				}
				
			}});
		importbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ILoad loader = DataIOController.getLoadImplementation();
				// UIManager holds this default globally, so it stays set for every JFileChooser
				// created afterwards, not just this one.
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
		        JFileChooser fc = new JFileChooser();
				int returnVal = fc.showOpenDialog(CatalogEditPane.this);
				// A cancelled or closed chooser leaves the tree untouched.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					try {
						loader.Load(file);
						// getFileType is read after Load, so it reflects this file. Other file
						// types load without error but add nothing to the tree.
						if (loader.getFileType() == FileType.catalog) {
							// The target path holds only the model's root.
							model.add(new TreePath(model.getRoot()), loader.catalogImport());
						}
						
					} catch (InvalidXML e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_import"));
					} catch (IOException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_import"));
					}
				}
				
			}});
		// false makes export write the selected catalog; true makes it write aspects.
		exportcatalogbutton.addActionListener(new ExportListener(false));
		exportaspectsbutton.addActionListener(new ExportListener(true));
	
	}
	
	/**
	 * Writes the selected catalog into the file, or with aspects the aspects of the selected
	 * catalog or category; nothing is exported when no such tree node is selected.
	 */
	@SuppressWarnings("deprecation")
	void export(File file, boolean aspects) throws FileNotFoundException, XMLStreamException, IOException {
		// instanceof is false for null, so the branches below need no separate null check.
		TreePath selectionPath = treescroll.getTree().getSelectionPath();
		Object selection = selectionPath == null ? null : selectionPath.getLastPathComponent();
		// A selected catalog gives the aspects of all its categories, flattened in order by
		// getAspects. Without the flag a selected category writes nothing.
		if (aspects && selection instanceof Category) {
			DataIOController.getStoreImplementation().aspectsExport(file, ((Category) selection).toArray(new Aspect[0]));
		} else if (aspects && selection instanceof Catalog) {
			DataIOController.getStoreImplementation().aspectsExport(file, ((Catalog) selection).getAspects());
		} else if (selection instanceof Catalog) {
			DataIOController.getStoreImplementation().catalogExport(file, (Catalog) selection);
		}
	}
	
	/**
	 * Asks for the file to export into.
	 */
	class ExportListener implements ActionListener {
		private boolean aspects;
		ExportListener(boolean aspects) {
			this.aspects = aspects;
		}
		/**
		 * A FileNotFoundException from export is an IOException, so the second clause catches it.
		 * Either failure shows the same export error.
		 */
		public void actionPerformed(ActionEvent e) {
			UIManager.put("FileChooser.readOnly", Boolean.TRUE);
	        JFileChooser fc = new JFileChooser();
			int returnVal = fc.showSaveDialog(CatalogEditPane.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				try {
					export(fc.getSelectedFile(), aspects);
				} catch (XMLStreamException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_export"));
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(CatalogEditPane.this, LanguageController.getString("gui_error_export"));
				}
			}
		}
	}
	
	@SuppressWarnings("serial")
	class CatalogCellEditor extends AbstractListCellEditor {
		private TextField field = new TextField("textual reference", 20);
		private Catalog catalog;
		public CatalogCellEditor() {
			super();
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			field.setAlignmentX(CENTER_ALIGNMENT);
			this.add(field);
		}
		@Override
		public JComponent getListCellEditorComponent(JList list, Object value,int index,boolean isSelected) {
			// The value must be a Catalog or null; anything else fails the cast with
			// ClassCastException. Null starts a fresh empty Catalog, so there is always an object
			// to return.
			if (value != null) {
				field.setText(value.toString());
				catalog = (Catalog) value;
			} else {
				field.setText(null);
				catalog = new Catalog();
			}
			return this;
		}
		
		/**
		 * Nothing needs undoing, because the text reaches the catalog only in getCellEditorValue.
		 */
		@Override
		public void cancelCellEditing() {
			//don't change the value in the model
		}
		@Override
		public Object getCellEditorValue() {
			// Sets the typed text as the description of the catalog being edited and returns that
			// same object. Since Catalog equals only itself, the node changes in place and stays
			// the same node.
			catalog.setDescription(field.getText());
			return catalog;
		}
		@Override
		public boolean stopCellEditing() {
			// Never refuses to stop. The text is not checked, so an empty description is accepted.
			return true;
		}
		
	}
	@SuppressWarnings("serial")
    class CategoryCellEditor extends AbstractListCellEditor {
   		private TextField field = new TextField("textual reference", 20);
   		private Category category;
   		public CategoryCellEditor() {
   			super();
   			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   			field.setAlignmentX(CENTER_ALIGNMENT);
   			this.add(field);
   		}
   		@Override
   		public JComponent getListCellEditorComponent(JList list, Object value,int index,boolean isSelected) {
   			// Same contract as CatalogCellEditor for a Category: null yields new Category(""), and
   			// getCellEditorValue renames the edited category in place with setName.
   			if (value != null) {
   				field.setText(value.toString());
   				category = (Category) value;
   			} else {
   				field.setText(null);
   				category = new Category("");
   			}
   			return this;
   		}
   		
   		@Override
   		public void cancelCellEditing() {
   			//don't change the value in the model
   		}
   		@Override
   		public Object getCellEditorValue() {
   			category.setName(field.getText());
   			return category;
   		}
   		@Override
   		public boolean stopCellEditing() {
   			return true;
   		}
   		
   	}

 
	/**
	 * Returns true unconditionally.
	 */
	@Override
	public boolean proceed() {
		return true;
	}

	/**
	 * Reloads the tree, as catalogs may have been added to the store elsewhere.
	 */
	@Override
	public void refresh() {
		// The event's path is the root, so the tree asks the model again for every node below it.
		model.fireTreeStructureChanged(new TreeModelEvent(model, new TreePath(model.getRoot())));
	}

}
