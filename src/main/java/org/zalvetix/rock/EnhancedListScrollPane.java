/*
 * Component that puts an EnhancedListScrollPaneInterior in its center and passes list access and
 * editor setup through to it.
 */
package org.zalvetix.rock;

import java.awt.BorderLayout;

import javax.swing.JComponent;

public class EnhancedListScrollPane extends JComponent {

    public EnhancedListScrollPaneInterior inter;

    public EnhancedListScrollPane(ToolList list) {
        setLayout(new BorderLayout());
        inter = new EnhancedListScrollPaneInterior(list);
        add(inter, BorderLayout.CENTER);
    }

    public ToolList getList() {
        return inter.getList();
    }

    public void setCellEditor(ListCellEditor editor) {
        inter.setCellEditor(editor);
    }

}
