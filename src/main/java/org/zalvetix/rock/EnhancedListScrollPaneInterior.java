/*
 * Wraps a ToolList in a scroll pane whose viewport draws extra children over the list: an add
 * button on a background strip, and an optional editor overlay. Whenever the viewport reports a
 * change, or entries are added or removed, checkAddTool decides which add button to show. If the
 * list is taller than the viewport, this component's floating button at the bottom is shown.
 * Otherwise the list's own addTool is shown. The button and the overlay are children of this
 * component, but they are drawn by the viewport's paint, after the list.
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
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class EnhancedListScrollPaneInterior extends JComponent
{


	/**
	 * The wrapped list, also the viewport's view; its height is compared with the viewport's in
	 * checkAddTool.
	 */
	private ToolList list = null;
	private JScrollPane scrollpane = new JScrollPane();
	private Tool addTool = new Tool("plus");
	private ToolBg toolbg = new ToolBg();
	/**
	 * Stays null until setCellEditor is called; doLayout and the viewport's paint both skip it
	 * while null.
	 */
	private ListEditorOverlay editorOverlay = null;

	public EnhancedListScrollPaneInterior(ToolList list)
	{

		this.list = list;

		EnhancedListViewport viewport = new EnhancedListViewport();

		viewport.setView(list);
		scrollpane.setViewport(viewport);
		// The viewport tells when the list has its new height after a change, and when it is resized.
		viewport.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				checkAddTool();
			}
		});

		addTool.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					EnhancedListScrollPaneInterior.this.list.initAdd();
				}
			});

		add(addTool);
		add(toolbg);
		add(scrollpane);

		// The size must be set here, because doLayout places the button from its width and height,
		// and nothing else sizes it.
		addTool.setSize(50, 50);
		// Run once at build time, when all heights are still 0: 0 > 0 is false, so the list's own
		// add button is shown first.
		checkAddTool();

		list.getModel().addListDataListener(new ListDataListener()
		{

			public void contentsChanged(ListDataEvent e){}

			public void intervalAdded(ListDataEvent e)
			{
				checkAddTool();
			}

			public void intervalRemoved(ListDataEvent e)
			{
				checkAddTool();
			}
		});
	}

	/**
	 * Example: a list 300 high in a 200 high viewport needs scrolling, so the floating button and
	 * its strip show and the list's button hides; at 150 high the reverse holds.
	 */
	private void checkAddTool()
	{
		if (list.getHeight() > scrollpane.getViewport().getHeight())
		{
			addTool.setVisible(true);
			toolbg.setVisible(true);
			list.addTool.setVisible(false);
		}

		else
		{
			addTool.setVisible(false);
			toolbg.setVisible(false);
			list.addTool.setVisible(true);
		}
	}

	public ToolList getList()
	{
		return list;

	}

	/**
	 * Index 0 puts the overlay first in z-order; revalidate leads to doLayout, which gives the
	 * overlay its bounds over the viewport width.
	 */
	public void setCellEditor(ListCellEditor editor)
	{

		editorOverlay = new ListEditorOverlay(editor);
		list.setCellEditor(editorOverlay);

		add(editorOverlay, 0);
		revalidate();

		editor.addCellEditorListener(new CellEditorListener()
			{
				public void editingCanceled(ChangeEvent e) {}

				public void editingStopped(ChangeEvent e) {}

			});
	}

	/**
	 * Only the scroll pane is painted here; the other children are painted by the viewport, so
	 * they are not drawn twice.
	 */
	public void paintChildren(Graphics g)
	{
		scrollpane.paintAll(g);
	}

	public void doLayout()
	{
		super.doLayout();
		scrollpane.setBounds(0,0,getWidth(),getHeight());
		scrollpane.doLayout();
		// Centres the 50-wide button at the bottom edge: with width 300 and height 400 it lands at
		// (125, 350).
		addTool.setLocation(getWidth()/2-addTool.getWidth()/2,getHeight()-addTool.getHeight());
		toolbg.setBounds(1,getHeight()-addTool.getHeight(),scrollpane.getViewport().getWidth(),addTool.getHeight());
		if (editorOverlay != null)
		{
			// The overlay spans the viewport's width and this component's full height, so it stays
			// out from under a vertical scrollbar.
			editorOverlay.setBounds(1,1,scrollpane.getViewport().getWidth(),getHeight());
			editorOverlay.doLayout();
		}
	}

	class EnhancedListViewport extends JViewport
	{
		public EnhancedListViewport()
		{
			setScrollMode(BACKINGSTORE_SCROLL_MODE);
		}

		public void paint(Graphics g)
		{
			super.paint(g);

			paintChild(g, toolbg);
			paintChild(g, addTool);

			if (editorOverlay != null)
			{
				if (editorOverlay.isVisible())
					paintChild(g, editorOverlay);
			}
		}

		private void paintChild(Graphics g, JComponent c)
		{
			if (c.isVisible())
			{
				// The child is painted into a copy of g, translated and clipped to the child's
				// bounds; disposing that copy leaves g untouched.
				Graphics cg = g.create(c.getX(),c.getY(),c.getWidth(),c.getHeight());
				c.paint(cg);
				cg.dispose();
			}
		}
	}
}
