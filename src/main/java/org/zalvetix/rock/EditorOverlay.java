/*
 * Overlay that dims its area and shows another editor's component centered on a dark rounded
 * panel, with apply and cancel tools underneath. Apply asks the wrapped editor to stop, and only
 * if it agrees hides the overlay and fires stopped. Cancel hides it and fires canceled without
 * asking. setEditorComponent sizes and places everything from the overlay's current size, so the
 * overlay must already have its bounds, and paintComponent needs an editor component set.
 */
package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;

public class EditorOverlay extends AbstractCellEditor {
    public EditorOverlay(CellEditor editor) {
        applyTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (stopCellEditing()) {
                    setVisible(false);
                    fireEditingStopped(new ChangeEvent(this));
                }
            }
        });
        cancelTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                fireEditingCanceled(new ChangeEvent(this));
            }
        });
        this.editor = editor;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        add(applyTool);
        add(cancelTool);
        // Fixed 50x50 tool sizes are used by setEditorComponent and paintComponent to place the
        // buttons and size the panel.
        applyTool.setSize(50, 50);
        cancelTool.setSize(50, 50);
        // Stays hidden until setEditorComponent shows it.
        setVisible(false);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        ResourceController.setRenderingHints(g2);
        // Alpha 50 of 255 lightly dims the whole overlay, and the panel below uses 200 so it reads
        // as nearly opaque.
        g2.setColor(new Color(0, 0, 0, 50));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setColor(new Color(0, 0, 0, 200));
        // The panel extends 10 px past the editor on the left, top and right and covers the tool
        // row below. For an editor of 200x100 at (50, 40) with 50 px tools it is drawn at (40,
        // 30), 220 wide and 180 high (100 + 50 + 30), with corner arcs of 20.
        g2.fillRoundRect(editorcomp.getX() - 10, editorcomp.getY() - 10, editorcomp.getWidth() + 20, editorcomp.getHeight() + applyTool.getHeight() + 30, 20, 20);
        g2.setColor(Color.black);
    }

    protected CellEditor editor = null;
    protected JComponent editorcomp = null;
    protected Tool applyTool = new Tool("check");
    protected Tool cancelTool = new Tool("stop");

    private final int margin = 30;

    public void setEditorComponent(JComponent editorcomp) {
        this.editorcomp = editorcomp;
        // Gives the component a bounded size before its own layout runs.
        editorcomp.setSize(getWidth() - margin, getHeight() - margin);
        editorcomp.setMaximumSize(new Dimension(getWidth() - margin, getHeight() - margin));

        editorcomp.validate();
        editorcomp.doLayout();
        add(editorcomp);


        // Fit is tested against the full overlay size, but shrinking uses the size minus the
        // margin. For a 400x300 overlay, a preferred 500x100 becomes 370x100. If both sides are
        // too large, the 370x270 set above is kept.
        Dimension ed = editorcomp.getPreferredSize();
        if (ed.width <= getWidth() && ed.height <= getHeight())
            editorcomp.setSize(ed);
        else if (ed.width > getWidth() && ed.height <= getHeight())
            editorcomp.setSize(getWidth() - margin, ed.height);
        else if (ed.width <= getWidth() && ed.height > getHeight()) {
            editorcomp.setSize(ed.width, getHeight() - margin);
        }

        // Centers using integer division, so odd differences round toward the top left.
        editorcomp.setLocation(getWidth() / 2 - editorcomp.getWidth() / 2, getHeight() / 2 - editorcomp.getHeight() / 2);

        // Cancel sits 10 px in from the editor's right edge and 10 px below it, and apply sits 10
        // px to the left of cancel. For an editor spanning x 100 to 300 with its bottom at 200,
        // cancel is at (240, 210) and apply at (180, 210).
        cancelTool.setLocation(editorcomp.getX() + editorcomp.getWidth() - cancelTool.getWidth() - 10, editorcomp.getY() + editorcomp.getHeight() + 10);
        applyTool.setLocation(cancelTool.getX() - applyTool.getWidth() - 10, cancelTool.getY());
        doLayout();
        setVisible(true);
    }

    /**
     * Does nothing, so only the cancel tool hides the overlay and fires canceled.
     */
    public void cancelCellEditing() {
    }

    public Object getCellEditorValue() {
        return editor.getCellEditorValue();
    }

    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return false;
    }

    /**
     * Delegates to the wrapped editor, which decides whether the apply tool closes the overlay.
     */
    public boolean stopCellEditing() {
        return editor.stopCellEditing();
    }
}
