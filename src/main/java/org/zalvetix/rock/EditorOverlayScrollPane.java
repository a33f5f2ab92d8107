/*
 * Wraps a component in a scroll pane and floats an add tool on a band at the bottom. Once a cell
 * editor is set, it also floats an overlay covering the visible area. Pressing the add tool calls
 * back into the Overlayable, and setCellEditor builds the overlay and passes it to the Overlayable
 * too. doLayout places each child by hand, and the custom viewport paints the band, the tool and
 * the overlay after the view.
 */
package org.zalvetix.rock;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class EditorOverlayScrollPane extends JComponent {


    private Overlayable overlayable;
    private JComponent component;
    private JScrollPane scrollpane = new JScrollPane();
    private Tool addTool = new Tool("plus");
    private ToolBg toolbg = new ToolBg();

    public EditorOverlayScrollPane(Overlayable overlayable, JComponent component) {
        this.overlayable = overlayable;
        this.component = component;
        EditorOverlayViewport viewport = new EditorOverlayViewport();
        viewport.setView(component);
        scrollpane.setViewport(viewport);

        addTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EditorOverlayScrollPane.this.overlayable.addPressed();
            }
        });
        add(addTool);
        add(toolbg);
        add(scrollpane);
        // The fixed 50x50 size is what doLayout uses to place the tool and size the band.
        addTool.setSize(50, 50);
    }

    public void setCellEditor(ListCellEditor editor) {
        // Each call adds a new overlay, and an overlay from an earlier call stays a child.
        editorOverlay = new ListEditorOverlay(editor);
        overlayable.setOverlayEditor(editorOverlay);
        // Index 0 puts the overlay at the front of the children's z-order.
        add(editorOverlay, 0);
        revalidate();
        editor.addCellEditorListener(new CellEditorListener() {
            public void editingStopped(ChangeEvent e) {
            }

            public void editingCanceled(ChangeEvent e) {
            }
        });
    }

    /**
     * Only the scroll pane is painted here. EditorOverlayViewport paints the tool, its band and the
     * overlay, so they draw once, above the view.
     */
    public void paintChildren(Graphics g) {
        scrollpane.paintAll(g);
    }


    public void doLayout() {
         super.doLayout();
         // The scroll pane fills this component, and the other children are placed over it.
         scrollpane.setBounds(0,0, getWidth(), getHeight());
         scrollpane.doLayout();
         // Centers the tool at the bottom edge. With a width of 300 and a tool width of 50, it
         // sits at x 125.
         addTool.setLocation(getWidth()/2 - addTool.getWidth()/2, getHeight() - addTool.getHeight());
         // The band spans the viewport's width, which leaves out a vertical scrollbar, and matches
         // the tool's height.
         toolbg.setBounds(1,getHeight() - addTool.getHeight(), scrollpane.getViewport().getWidth(), addTool.getHeight());
         if (editorOverlay != null) {
             // The overlay takes the viewport's width and this component's full height.
             editorOverlay.setBounds(1,1, scrollpane.getViewport().getWidth(), getHeight());
             editorOverlay.doLayout();
         }
     }

    // Viewport that paints the tool bar and the editor overlay on top of the view
    class EditorOverlayViewport extends JViewport {
        public EditorOverlayViewport() {
            // Scrolls by way of an offscreen copy of the view.
            setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
        }

        public void paint(Graphics g) {
            super.paint(g);

            // Painted in this order, so the tool draws over its band, and the overlay, when
            // visible, draws over both.
            paintChild(g, toolbg);
            paintChild(g, addTool);
            if (editorOverlay != null && editorOverlay.isVisible())
                paintChild(g, editorOverlay);
        }

        private void paintChild(Graphics g, JComponent c) {
            if (c.isVisible()) {
                // The child paints into a copy translated and clipped to its bounds, so its own
                // coordinates start at 0.
                Graphics cg = g.create(c.getX(),
                        c.getY(),
                        c.getWidth(),
                        c.getHeight());
                c.paint(cg);
                cg.dispose();
            }
        }
    }

    /**
     * Null until setCellEditor, which is why doLayout and paint check it.
     */
    private ListEditorOverlay editorOverlay = null;


}
