package org.zalvetix.rock;

import controller.LanguageController;
import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import sun.swing.SwingUtilities2;

/**
 * A list edited through an overlay editor that lies over the whole scroll pane (the
 * ListEditorOverlay that EnhancedListScrollPane hands to setCellEditor). The add tool opens it
 * empty; the row under the mouse shows an edit tool, which opens it with that row's element, and a
 * remove tool. A click on a row only selects it.
 */
public class ToolList extends InlineEditList
{
	private Tool		editTool=new Tool("edit");
	private Tool		removeTool=new Tool("minus");

	/**
	 * The row the edit and remove tools are shown on, -1 while they are hidden.
	 */
	private int			toolindex=-1;

	public ToolList(ListModel model)
	{
		super(model);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

		editTool.setToolTipText(LanguageController.getString("gui_toollist_edit"));
		removeTool.setToolTipText(LanguageController.getString("gui_toollist_remove"));

		editTool.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The element as the List holds it (get, not getElementAt), so a model that shows
				// its rows differently still hands over its element.
				openOverlay(getModel().get(toolindex),toolindex);
			}
		});

		removeTool.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int index=toolindex;
				hideTools();
				getModel().remove(index);
			}
		});

		add(editTool);
		add(removeTool);
		editTool.setVisible(false);
		removeTool.setVisible(false);

		// Rows move or go on any change, so the tools are taken away until the mouse moves again.
		model.addListDataListener(new ListDataListener()
		{
			public void contentsChanged(ListDataEvent e)
			{
				hideTools();
			}

			public void intervalAdded(ListDataEvent e)
			{
				hideTools();
			}

			public void intervalRemoved(ListDataEvent e)
			{
				hideTools();
			}
		});
	}

	/**
	 * Opens the overlay with a null value; when its apply tool ends the edit, a non-null value is
	 * appended to the model.
	 */
	@Override
	public void initAdd()
	{
		openOverlay(null,-1);
	}

	/**
	 * Opens the overlay, which already lies over the scroll pane, so it is not added here. A
	 * non-null value on apply is appended for index -1 and written back at index otherwise; cancel
	 * changes nothing. While the overlay is open a second open is ignored: DualInlineOverlayList
	 * runs init twice, so its add tool calls initAdd twice per click.
	 */
	private void openOverlay(Object value,final int index)
	{
		if(editorcomp!=null)
			return;

		hideTools();
		editorcomp=editor.getListCellEditorComponent(this,value,index,false);
		// Puts the focus into the editor, e.g. its first text field, so typing starts at once.
		SwingUtilities2.compositeRequestFocus(editorcomp);
		editor.addCellEditorListener(new CellEditorListener()
		{
			public void editingCanceled(ChangeEvent e)
			{
				editorcomp=null;
				editor.removeCellEditorListener(this);
			}

			public void editingStopped(ChangeEvent e)
			{
				editorcomp=null;
				editor.removeCellEditorListener(this);
				Object newvalue=editor.getCellEditorValue();
				if(newvalue!=null)
				{
					if(index<0)
						getModel().add(newvalue);
					else
						getModel().set(index,newvalue);
				}
			}
		});
	}

	/**
	 * A click goes to the list's mouse listeners only: the press has already selected the row, and
	 * InlineEditList would open an inline editor in the cell.
	 */
	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		switch(e.getID())
		{
			case MouseEvent.MOUSE_CLICKED:
				for(MouseListener l:getMouseListeners())
					l.mouseClicked(e);
				break;

			case MouseEvent.MOUSE_EXITED:
				// Moving onto one of the tools leaves the list too; the tools stay then.
				if(!editTool.getBounds().contains(e.getPoint())
					&& !removeTool.getBounds().contains(e.getPoint()))
					hideTools();
				super.processMouseEvent(e);
				break;

			default:
				super.processMouseEvent(e);
		}
	}

	/**
	 * Shows the tools on the row under the mouse and hides them elsewhere.
	 */
	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		if(e.getID()==MouseEvent.MOUSE_MOVED)
		{
			int index=locationToIndex(e.getPoint());
			// locationToIndex gives the nearest row, so the bounds check rejects the space below
			// the last row; bounds is not read for -1.
			Rectangle bounds=getCellBounds(index,index);
			if(editorcomp==null && index>=0 && bounds.contains(e.getPoint()))
				showTools(index,bounds);
			else
				hideTools();
		}

		super.processMouseMotionEvent(e);
	}

	/**
	 * Squares two ems wide, or the row height less 4 when a row is lower, stacked leftward from the
	 * row's right edge, or from the visible right edge when the row is wider than the view; e.g. a
	 * row from 0 to 400 with 24 px tools puts remove at 366 and edit at 332.
	 */
	private void showTools(int index,Rectangle bounds)
	{
		int side=Math.min(ResourceController.getEmInPixels(this)*2,bounds.height-4);
		int x=Math.min(bounds.x+bounds.width,getVisibleRect().x+getVisibleRect().width);
		int y=bounds.y+(bounds.height-side)/2;

		toolindex=index;

		removeTool.setBounds(x-side-10,y,side,side);
		editTool.setBounds(removeTool.getX()-side-10,y,side,side);
		removeTool.setVisible(true);
		editTool.setVisible(true);
	}

	private void hideTools()
	{
		toolindex=-1;
		editTool.setVisible(false);
		removeTool.setVisible(false);
	}
}
