/*
 * List that edits a clicked cell in place by adding the editor component as a child laid over that
 * cell's bounds. The first click on a cell creates the editor there and passes the same click on
 * to it. Later, a click outside that cell or a stopped event from the editor writes the editor's
 * value to the model at the stored index and removes the component. The click handler and
 * EditorListener share the editor component and its index. setInlineCellEditor must be called
 * before the first click.
 */
package org.zalvetix.rock;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import sun.swing.SwingUtilities2;

public class DualInlineOverlayList extends ToolList {
    public DualInlineOverlayList(ListModel model) {
        super(model);
        // Makes processMouseEvent receive clicks even when no mouse listener is registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        init();
    }


    public void setInlineCellEditor(ListCellEditor inlineeditor) {
        this.inlineeditor = inlineeditor;
        // Each call registers a new listener on the given editor, and an editor set earlier keeps
        // its listener.
        inlineeditor.addCellEditorListener(new EditorListener());
    }

    // A click on a cell opens the inline editor there; a click outside the edited cell commits it
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                // A null component means no edit is open.
                if (inlineeditorcomp == null) {
                    // locationToIndex can return the nearest row for a click below the last one,
                    // and the bounds check rejects that. On an empty list it returns -1 and
                    // getCellBounds returns null, which the index test guards because it is
                    // evaluated first.
                    inlineeditorindex = locationToIndex(e.getPoint());
                    Rectangle bounds = getCellBounds(inlineeditorindex, inlineeditorindex);
                    if (inlineeditorindex >= 0 && bounds.contains(e.getPoint())) {
                        inlineeditorcomp = inlineeditor.getListCellEditorComponent(this,
                                getModel().getElementAt(inlineeditorindex), inlineeditorindex, false);
                        add(inlineeditorcomp);
                        // Places the editor exactly over the cell so it hides the rendered row.
                        inlineeditorcomp.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
                        inlineeditorcomp.validate();
                        validate();
                        paintImmediately(bounds.x, bounds.y, bounds.width, bounds.height);
                        // The skip count is the click count minus one, so 0 for a single click and
                        // 1 for a double click.
                        SwingUtilities2.setSkipClickCount(inlineeditorcomp, e.getClickCount() - 1);
                        SwingUtilities2.compositeRequestFocus(inlineeditorcomp);
                        inlineeditorcomp.requestFocus();
                        // Replays the opening click in the editor's own coordinates, so a single
                        // click both opens the editor and acts on it.
                        inlineeditorcomp.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, inlineeditorcomp));
                    }
                } else {
                    Rectangle bounds = getCellBounds(inlineeditorindex, inlineeditorindex);
                    // The index test runs first because getCellBounds returns null for -1.
                    if (inlineeditorindex < 0 || !bounds.contains(e.getPoint())) {
                        // If the editor refuses to stop, the edit stays open and the value is not
                        // written.
                        if (inlineeditor.stopCellEditing()) {
                            getModel().set(inlineeditorindex, inlineeditor.getCellEditorValue());
                            remove(inlineeditorcomp);
                            inlineeditorcomp = null;
                            validate();
                            // Repaints the old cell area so the renderer shows the new value.
                            repaint(bounds);
                        }
                    }
                }
                break;
        }
    }

    protected ListCellEditor inlineeditor = null;
    protected JComponent inlineeditorcomp = null;
    /**
     * -1 means no cell has been chosen yet.
     */
    protected int inlineeditorindex = -1;

    class EditorListener implements CellEditorListener {
        public void editingCanceled(ChangeEvent e) {
            System.out.println("BAMm");
            // Canceling removes the editor without writing to the model.
            remove(inlineeditorcomp);
            inlineeditorcomp = null;
            validate();
        }

        public void editingStopped(ChangeEvent e) {
            // The value is written at the index saved when the editor opened, and clearing the
            // component lets the next click open a new edit.
            getModel().set(inlineeditorindex, inlineeditor.getCellEditorValue());
            remove(inlineeditorcomp);
            inlineeditorcomp = null;
            validate();
        }
    }
}
