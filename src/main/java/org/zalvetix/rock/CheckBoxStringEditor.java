/*
 * Inline list cell editor that shows a checkbox and a label for a (checked, item) pair. Loading a
 * pair arms an editing flag. The next change of checkbox state then fires editing stopped once,
 * and getCellEditorValue returns the new flag with the loaded item. Mouse clicks anywhere on the
 * editor are passed on to the checkbox.
 */
package org.zalvetix.rock;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ChangeEvent;

import org.zalvetix.tuple.Pair;

public class CheckBoxStringEditor extends AbstractListCellEditor {

    private JCheckBox checkbox = new JCheckBox();
    private JLabel label = new JLabel();
    /**
     * Set only by getListCellEditorComponent with a Pair, and getCellEditorValue needs it to be
     * non-null.
     */
    Pair valuepair = null;

    public CheckBoxStringEditor() {
        setLayout(new FlowLayout());
        // Lets processMouseEvent receive mouse events even when no mouse listener is registered on
        // this component.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        checkbox.setOpaque(false);
        checkbox.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                // Flips the checkbox on each click it receives, including clicks forwarded from
                // processMouseEvent.
                checkbox.setSelected(!checkbox.isSelected());

            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });

        add(checkbox);
        checkbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The flag limits a session to one stopped event. Resetting it means later toggles
                // fire nothing until the editor is loaded again.
                if (editing) {
                    fireEditingStopped(new ChangeEvent(CheckBoxStringEditor.this));
                    editing = false;
                }
            }
        });
        add(label);
    }

    public JComponent getListCellEditorComponent(JList list, Object value, int index, boolean isSelected) {
        // Values that are not a Pair leave the previous state in place and do not arm editing.
        if (value instanceof Pair) {
            valuepair = (Pair) value;
            boolean fst = (Boolean) ((Pair) value).fst();
            Object snd = ((Pair) value).snd();
            checkbox.setSelected(fst);
            label.setText(getString(snd));
            // Armed after the checkbox is loaded, so the next state change ends the edit.
            editing = true;
        }
        return this;
    }


    public void cancelCellEditing() {
    }

    public Object getCellEditorValue() {
        // Only the flag comes from the checkbox. The item is the one from the loaded pair.
        return new Pair<Boolean, Object>(checkbox.isSelected(), valuepair.snd());
    }

    public boolean stopCellEditing() {
        // Always accepts, so callers that commit after a successful stop always write the value.
        return true;
    }

    // Forwards clicks on the editor to the checkbox
    @Override
    protected void processMouseEvent(MouseEvent e) {
        // The forwarded click reaches the checkbox's mouse listener. The super call still delivers
        // the event to this component's own listeners.
        if (e.getID() == MouseEvent.MOUSE_CLICKED)
            checkbox.dispatchEvent(e);
        super.processMouseEvent(e);
    }

    protected String getString(Object o) {
        return o.toString();
    }

    private boolean editing = false;
}
