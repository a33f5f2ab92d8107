/*
 * Wraps a ToolTree in a scroll pane whose viewport also paints an optional editor overlay over the
 * tree. It follows the list wrapper's pattern, without an add button. setCellEditor creates the
 * overlay, hands it to the tree and adds it as a child at the front. doLayout sizes it to the
 * viewport width. paintChildren paints only the scroll pane, and the viewport's paint draws the
 * overlay after the tree.
 */
package org.zalvetix.rock;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class EnhancedTreeScrollPane extends JComponent
{


	private ToolTree tree = null;
	private JScrollPane scrollpane = new JScrollPane();
	/**
	 * Null until setCellEditor; layout and painting skip it while null.
	 */
	private TreeEditorOverlay editorOverlay = null;

	public EnhancedTreeScrollPane(ToolTree tree)
	{
		this.tree = tree;

		EnhancedTreeViewport viewport = new EnhancedTreeViewport();
		viewport.setView(tree);
		scrollpane.setViewport(viewport);

		add(scrollpane);
	}

	public ToolTree getTree()
	{
		return tree;
	}
	
	public void setCellEditor(TreeCellEditor editor)
	{
		editorOverlay = new TreeEditorOverlay(editor);
		// The tree gets the overlay rather than the raw editor, so the tree can place the editing
		// component on it.
		tree.setOverlayCellEditor(editorOverlay);

		add(editorOverlay, 0);
		revalidate();
		editor.addCellEditorListener(new CellEditorListener()
		{
			public void editingCanceled(ChangeEvent e) {}

			public void editingStopped(ChangeEvent e) {}

		});
		
	}
	
	public void paintChildren(Graphics g)
	{
		scrollpane.paintAll(g);
	}

	public void doLayout()
	{
		super.doLayout();
		scrollpane.setBounds(0, 0, getWidth(), getHeight());
		scrollpane.doLayout();

		if (editorOverlay != null)
		{
			// Starts at (1, 1) and spans the viewport width and this component's height, leaving a
			// vertical scrollbar uncovered.
			editorOverlay.setBounds(1, 1, scrollpane.getViewport().getWidth(), getHeight());
			editorOverlay.doLayout();
		}
	}

	class EnhancedTreeViewport extends JViewport
	{
		public EnhancedTreeViewport()
		{
			setScrollMode(BACKINGSTORE_SCROLL_MODE);
		}

		public void paint(Graphics g)
		{
			super.paint(g);

			if (editorOverlay != null)
			{
				// Drawn only while visible, so a hidden overlay never covers the tree.
				if (editorOverlay.isVisible())
					paintChild(g, editorOverlay);
			}
		}

		private void paintChild(Graphics g, JComponent c)
		{
			if (c.isVisible())
			{
				Graphics cg = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
				c.paint(cg);
				cg.dispose();
			}
		}
	}
	
	

}
