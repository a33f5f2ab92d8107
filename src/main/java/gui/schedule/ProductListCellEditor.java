/*
 * Edits one product reference. A text field takes a textual reference, and a button opens a file
 * chooser and puts the chosen file's URI text into that field. getListCellEditorComponent loads
 * the value's string form, or clears the field for null. getCellEditorValue wraps the field's text
 * in a new Reference each time.
 */
package gui.schedule;

import controller.LanguageController;

import data.Reference;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.TextField;

public class ProductListCellEditor extends AbstractListCellEditor {

	private TextField field = new TextField("textual reference", 20);

	public ProductListCellEditor(){
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		field.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(field);
		add(Box.createRigidArea(new Dimension(0, 10)));
		JLabel label = new JLabel(LanguageController.getString("gui_schedule_product_or"));
		label.setForeground(Color.gray);
		label.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(label);
		add(Box.createRigidArea(new Dimension(0, 10)));
		JButton button = new JButton(LanguageController.getString("gui_schedule_product_add_file"));
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
		        int returnVal = fc.showOpenDialog(ProductListCellEditor.this);
		        if(returnVal == JFileChooser.APPROVE_OPTION) {
		            java.io.File file = fc.getSelectedFile();
		            field.setText(file.toURI().toString());
		        }

			}
		});
		button.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(button);
	}

	@Override
	public JComponent getListCellEditorComponent(JList list, Object value,
			int index, boolean isSelected) {
		if(value != null){
			field.setText(value.toString());
		}else{
			field.setText(null);
		}
		return this;
	}

	@Override
	public void cancelCellEditing() {

	}

	@Override
	public Object getCellEditorValue() {
		// A new Reference is built on every call, not the object that was loaded.
		return new Reference(field.getText());
	}

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		return false;
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return false;
	}

	@Override
	public boolean stopCellEditing() {
		// Any text, including empty text, is accepted when editing ends.
		return true;
	}

}
