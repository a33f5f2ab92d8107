package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;

/**
 * Tree counterpart of ListEditorOverlay: shows the wrapped editor's component centered over a
 * dimmed backdrop, with apply and cancel tools below it. Value, stop and the tool checks are
 * delegated to the wrapped editor.
 */
public class TreeEditorOverlay extends AbstractCellEditor implements TreeCellEditor
{
	protected TreeCellEditor editor=null;
	protected Component editorcomp=null;

	protected Tool applyTool=new Tool("check");
	protected Tool cancelTool=new Tool("stop");

	public TreeEditorOverlay(TreeCellEditor editor)
	{
		applyTool.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// A rejected stop leaves the overlay open.
					if(stopCellEditing())
					{
						setVisible(false);
						fireEditingStopped(new ChangeEvent(TreeEditorOverlay.this));
					}
				}
			});

		cancelTool.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
					fireEditingCanceled(new ChangeEvent(TreeEditorOverlay.this));
				}
			});

		this.editor=editor;

		// Takes the clicks, so the tree below cannot be used while the overlay is shown.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		add(applyTool);
		add(cancelTool);
		applyTool.setSize(50,50);
		cancelTool.setSize(50,50);

		// Stays hidden until getTreeCellEditorComponent has placed an editor, so painting never
		// sees a null editorcomp.
		setVisible(false);
	}

	@Override
	public boolean isAddable(Object node)
	{
		return editor.isAddable(node);
	}
	@Override
	public boolean isEditable(Object node)
	{
		return editor.isEditable(node);
	}

	@Override
	public void cancelCellEditing()
	{
	}
	@Override
	public Object getCellEditorValue()
	{
		return editor.getCellEditorValue();
	}
	@Override
	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}
	@Override
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return false;
	}
	@Override
	public boolean stopCellEditing()
	{
		return editor.stopCellEditing();
	}

	@Override protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Graphics2D	g2=(Graphics2D)g;

		ResourceController.setRenderingHints(g2);

		g2.setColor(new Color(0,0,0,50));
		g2.fillRect(0,0,getWidth(),getHeight());

		// The panel extends 10 past the editor on each side and reaches 10 below the tools.
		g2.setColor(new Color(0,0,0,200));
		g2.fillRoundRect(editorcomp.getX()-10,editorcomp.getY()-10,editorcomp.getWidth()+20,
			editorcomp.getHeight()+applyTool.getHeight()+30,20,20);
	}

	/**
	 * Taken off the width and height in total, which leaves 15 px on each side once centred.
	 */
	private final int margin=30;
	private final int minwidth=300;

	/**
	 * Call this after the overlay has its size, since all placement comes from getWidth and
	 * getHeight. A null value asks the editor for a new node (ToolTree's add).
	 */
	@Override
	public Component getTreeCellEditorComponent(JTree tree,Object value,boolean isSelected,
		boolean expanded,boolean leaf,int row)
	{
		editorcomp=editor.getTreeCellEditorComponent(tree,value,isSelected,expanded,leaf,row);
		// Bounded to the overlay less the margin first, so the editor is laid out at a limited
		// width before its preferred size is read.
		editorcomp.setSize(getWidth()-margin,getHeight()-margin);
		editorcomp.setMaximumSize(new Dimension(getWidth()-margin,getHeight()-margin));
		editorcomp.validate();
		editorcomp.doLayout();
		add(editorcomp);

		// A preferred size too large in one direction is clamped in that direction; too large in
		// both keeps the size set above.
		Dimension ed=editorcomp.getPreferredSize();
		// A narrow editor, such as one text field as wide as its text, is widened to leave room
		// for typing and for both tools below it.
		ed.width=Math.max(ed.width,Math.min(minwidth,getWidth()-margin));
		if(ed.width<=getWidth() && ed.height<=getHeight())
			editorcomp.setSize(ed);
		else if(ed.width>getWidth() && ed.height<=getHeight())
			editorcomp.setSize(getWidth()-margin,ed.height);
		else if(ed.width<=getWidth() && ed.height>getHeight())
			editorcomp.setSize(ed.width,getHeight()-margin);

		editorcomp.setLocation(getWidth()/2-editorcomp.getWidth()/2,getHeight()/2-editorcomp.getHeight()/2);

		// Cancel sits 10 inside the editor's right edge and 10 below it; apply 10 to its left.
		cancelTool.setLocation(editorcomp.getX()+editorcomp.getWidth()-cancelTool.getWidth()-10,
			editorcomp.getY()+editorcomp.getHeight()+10);
		applyTool.setLocation(cancelTool.getX()-applyTool.getWidth()-10,cancelTool.getY());

		doLayout();
		setVisible(true);

		// Returns the overlay itself, so the backdrop and tools are shown along with the editor.
		return this;
	}
}
