/*
 * Renders a (checked, item) pair as a checkbox followed by a label. One instance is reused for
 * every row, so each call overwrites the previous row's state. Selection and focus flags are
 * ignored.
 */
package org.zalvetix.rock;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.zalvetix.tuple.Pair;

public class CheckBoxStringRenderer extends JComponent implements ListCellRenderer {

    private JCheckBox checkbox = new JCheckBox();
    private JLabel label = new JLabel();

    public CheckBoxStringRenderer() {
        setLayout(new FlowLayout());
        // Non-opaque, so the checkbox draws no background of its own over the row.
        checkbox.setOpaque(false);
        add(checkbox);
        add(label);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // A value that is not a Pair leaves the previous row's checkbox and text showing.
        if (value instanceof Pair) {
            boolean fst = (Boolean) ((Pair) value).fst();
            Object snd = ((Pair) value).snd();
            checkbox.setSelected(fst);
            label.setText(getString(snd));
        }
        return this;
    }

    /**
     * Hook that subclasses can override to change the label text. A null item would throw here.
     */
    protected String getString(Object o) {
        return o.toString();
    }
}
