/*
 * Shows another list cell editor's component centred on a translucent overlay, with apply and
 * cancel tools below it, and passes value and stop requests to that editor.
 * getListCellEditorComponent fetches the wrapped editor's component, and showEditor sizes, centres
 * and adds it, places the tools and makes the overlay visible. Apply hides the overlay and fires
 * editing-stopped only if the wrapped editor agrees to stop; cancel always hides it and fires
 * editing-canceled.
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

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ChangeEvent;

public class ListEditorOverlay extends AbstractListCellEditor
{
	protected ListCellEditor editor=null;
	/**
	 * Null until getListCellEditorComponent runs; showEditor and paintComponent both dereference
	 * it.
	 */
	protected JComponent editorcomp=null;

	protected Tool applyTool=new Tool("check");
	protected Tool cancelTool=new Tool("stop");

	public ListEditorOverlay(ListCellEditor editor)
	{
		applyTool.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if(stopCellEditing())
					{
						setVisible(false);
						fireEditingStopped(new ChangeEvent(this));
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
					fireEditingCanceled(new ChangeEvent(this));
				}
			});

		this.editor=editor;

		// Lets the overlay receive mouse events even with no listeners, so clicks on the dimmed
		// area go to it rather than to components beneath.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		add(applyTool);
		add(cancelTool);
		applyTool.setSize(50,50);
		cancelTool.setSize(50,50);

		setVisible(false);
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

		g2.setColor(new Color(0,0,0,200));
		// The backdrop extends 10 px around the editor and down past the tools: with 50 px tools,
		// a 200x120 editor at (100,80) gets a 220x200 box at (90,70).
		g2.fillRoundRect(editorcomp.getX()-10,editorcomp.getY()-10 ,editorcomp.getWidth()+20,
			editorcomp.getHeight()+applyTool.getHeight()+30,20,20);

		g2.setColor(Color.black);
	}

	private final int margin=30;
	/**
	 * The width a narrower editor is widened to, so that both tools fit below it.
	 */
	protected int minwidth=0;
	@Override public JComponent getListCellEditorComponent(JList list,Object value,int index,boolean isSelected)
	{
        editorcomp = editor.getListCellEditorComponent(list, value, index, isSelected);
		return showEditor();
	}

	/**
	 * Lays out the editor's component centred, with the tools below it, and shows the overlay.
	 */
	protected JComponent showEditor()
	{
		editorcomp.setSize(getWidth()-margin,getHeight()-margin);
		editorcomp.setMaximumSize(new Dimension(getWidth()-margin,getHeight()-margin));
		editorcomp.validate();
		editorcomp.doLayout();
		add(editorcomp);

		Dimension ed=editorcomp.getPreferredSize();
		// Widens the editor to minwidth, but never past the overlay width minus margin: with an
		// overlay 400 wide, minwidth 500 and preferred width 180, the width becomes
		// min(500,370)=370.
		ed.width=Math.max(ed.width,Math.min(minwidth,getWidth()-margin));
		// If both dimensions overflow, no branch applies and the size from the first setSize
		// stays.
		if(ed.width<=getWidth()&& ed.height<=getHeight())
		{
			editorcomp.setSize(ed);
		}
		else
		{
			if(ed.width>getWidth() && ed.height<=getHeight())
				editorcomp.setSize(getWidth()-margin,ed.height);
			else
			{
				if(ed.width<=getWidth() && ed.height>getHeight())
					editorcomp.setSize(ed.width,getHeight()-margin);
			}
		}

		editorcomp.setLocation(getWidth()/2-editorcomp.getWidth()/2,getHeight()/2-editorcomp.getHeight()/2);

		// Cancel sits 10 px in from the editor's right edge and 10 px below it, and apply sits 10
		// px to its left on the same row.
		cancelTool.setLocation(editorcomp.getX()+editorcomp.getWidth()-cancelTool.getWidth()-10,editorcomp.getY()+
			editorcomp.getHeight()+10);

		applyTool.setLocation(cancelTool.getX()-applyTool.getWidth()-10,cancelTool.getY());

		doLayout();
		setVisible(true);

		return this;
	}
}
