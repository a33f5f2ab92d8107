package org.zalvetix.rock;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * A JTree whose selected node offers add, edit and remove tools beside it. Edit and add open the
 * overlay editor; the results go to the model.
 */
public class ToolTree extends JTree
{
	protected TreeModel model=null;
	protected TreeEditorOverlay editor=null;

	protected Tool addTool=new Tool("plus");
	protected Tool editTool=new Tool("edit");
	protected Tool removeTool=new Tool("minus");

	/**
	 * Size of the tools; the rows are made a little higher, so a tool fits beside its node.
	 */
	protected final static int toolsize=24;
	protected final static int gap=6;

	public ToolTree(TreeModel model)
	{
		super(model);
		this.model=model;

		setRowHeight(toolsize+gap);

		addTool.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					initAdd();
				}
			});
		editTool.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					initEdit();
				}
			});
		removeTool.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					removeSelected();
				}
			});

		add(addTool);
		add(editTool);
		add(removeTool);
		addTool.setSize(toolsize,toolsize);
		editTool.setSize(toolsize,toolsize);
		removeTool.setSize(toolsize,toolsize);

		addTreeSelectionListener(
			new TreeSelectionListener()
			{
				public void valueChanged(TreeSelectionEvent e)
				{
					placeTools();
				}
			});
		// Expanding or collapsing moves the rows below, and so the selected one.
		addTreeExpansionListener(
			new TreeExpansionListener()
			{
				public void treeExpanded(TreeExpansionEvent e)
				{
					placeTools();
				}
				public void treeCollapsed(TreeExpansionEvent e)
				{
					placeTools();
				}
			});

		placeTools();
	}

	/**
	 * Sets the overlay that edit and add open; it also decides which tools a node offers.
	 */
	public void setOverlayCellEditor(TreeEditorOverlay editor)
	{
		this.editor=editor;
		placeTools();
	}

	/**
	 * Shows the tools the selected node offers in a row right of it; without a selection or an
	 * editor none is shown.
	 */
	protected void placeTools()
	{
		TreePath path=getSelectionPath();
		Rectangle r=path==null?null:getPathBounds(path);

		if(editor==null || r==null)
		{
			addTool.setVisible(false);
			editTool.setVisible(false);
			removeTool.setVisible(false);
			return;
		}

		Object node=path.getLastPathComponent();
		int x=r.x+r.width+gap;
		int y=r.y+(r.height-toolsize)/2;

		// Only the offered tools take a place, so they always sit next to each other.
		addTool.setVisible(editor.isAddable(node));
		editTool.setVisible(editor.isEditable(node));
		removeTool.setVisible(editor.isEditable(node));
		Tool[] tools={addTool,editTool,removeTool};
		for(Tool tool:tools)
		{
			if(tool.isVisible())
			{
				tool.setLocation(x,y);
				x+=toolsize+gap;
			}
		}
		repaint();
	}

	/**
	 * Opens the overlay for a new child of the selected node; on apply the value is added to it,
	 * then shown and selected.
	 */
	protected void initAdd()
	{
		final TreePath parent=getSelectionPath();

		// A null value with row -1 asks the editor for a new node, as InlineEditList does.
		editor.getTreeCellEditorComponent(this,null,true,false,true,-1);
		editor.addCellEditorListener(
			new CellEditorListener()
			{
				public void editingStopped(ChangeEvent e)
				{
					editor.removeCellEditorListener(this);
					Object value=editor.getCellEditorValue();
					if(value!=null)
					{
						model.add(parent,value);
						TreePath child=parent.pathByAddingChild(value);
						scrollPathToVisible(child);
						setSelectionPath(child);
					}
					placeTools();
				}
				public void editingCanceled(ChangeEvent e)
				{
					editor.removeCellEditorListener(this);
				}
			});
	}

	/**
	 * Opens the overlay on the selected node; on apply the editor's value goes to the model.
	 */
	protected void initEdit()
	{
		final TreePath path=getSelectionPath();
		Object node=path.getLastPathComponent();

		editor.getTreeCellEditorComponent(this,node,true,isExpanded(path),model.isLeaf(node),
			getRowForPath(path));
		editor.addCellEditorListener(
			new CellEditorListener()
			{
				public void editingStopped(ChangeEvent e)
				{
					editor.removeCellEditorListener(this);
					model.valueForPathChanged(path,editor.getCellEditorValue());
					// The label may have changed its width, so the tools move with its end.
					placeTools();
				}
				public void editingCanceled(ChangeEvent e)
				{
					editor.removeCellEditorListener(this);
				}
			});
	}

	/**
	 * Removes the selected node from the model and selects its parent.
	 */
	protected void removeSelected()
	{
		TreePath path=getSelectionPath();
		model.remove(path);
		scrollPathToVisible(path.getParentPath());
		setSelectionPath(path.getParentPath());
		placeTools();
	}

	/**
	 * Leaves room for the tools right of the widest node.
	 */
	@Override public Dimension getPreferredSize()
	{
		Dimension old=super.getPreferredSize();
		return new Dimension(old.width+3*(toolsize+gap)+gap,old.height);
	}
}
