/*
 * A JList that edits in place: a click inside a cell places the ListCellEditor's component over
 * that cell, and a stopped edit writes its value back with the model's set. New entries go through
 * initAdd, which opens the editor in a slot under the last row and appends the value with add.
 * This can start from the list's own add button, placed 10 pixels under the last row, or from
 * outside. editorcomp being non-null marks an open edit, and a click outside the edited cell stops
 * it. Each edit registers its own listener, which removes itself when editing ends.
 */
package org.zalvetix.rock;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import sun.swing.SwingUtilities2;

public class InlineEditList extends JList
{
    /**
     * Opens an editor with a null value in a slot under the last row; a non-null value on stop is
     * appended to the model. While an editor is open, a second press is ignored.
     */
    public void initAdd()
    {
        if (editorcomp!=null)
            return;
        // Row -1 is passed because the entry is not in the model yet; so any click on the list
        // ends this editor.
        editorindex=-1;
        editorcomp=editor.getListCellEditorComponent(this,null, -1,false);
        
        Rectangle bounds;
        
        if (getModel().getSize()!=0)
        {
        	Rectangle r=getCellBounds(getModel().getSize()-1,getModel().getSize()-1);
        	// The slot is the last cell's size, moved down by its height: a last cell at y 60 with
        	// height 20 gives a slot at y 80.
        	bounds=new Rectangle(r.x,r.y+r.height,r.width,r.height);
        }else{
        	// With an empty list the editor takes a 40-high strip at the top, and the add button
        	// keeps the same spot that doLayout gives it.
        	addTool.setLocation(getWidth()/2-addTool.getWidth()/2, 10);
        	bounds=new Rectangle(0,0,getWidth(),40);
        }
        
        add(editorcomp);
        editorcomp.setBounds(bounds);
        editorcomp.validate();
        validate();
        // Paints the editor straight away, before focus moves to it.
        paintImmediately(bounds.x,bounds.y,bounds.width,bounds.height);
        SwingUtilities2.compositeRequestFocus(editorcomp);
        editorcomp.requestFocus();
        editor.addCellEditorListener(new CellEditorListener()
        {
        	public void editingCanceled(ChangeEvent e)
        	{
        		// One-shot listener that unregisters after either outcome, so a later edit does
        		// not append again; the editor leaves the list, so the next click starts anew.
        		editor.removeCellEditorListener(this);
        		remove(editorcomp);
        		editorcomp=null;
        		validate();
        	}
        	
        	public void editingStopped(ChangeEvent e)
        	{
        		if (editor.getCellEditorValue() != null)
        			getModel().add(editor.getCellEditorValue());
          		editingCanceled(e);
        	}
        });
    }

    /**
     * One listener, shared so the add button's clicks go to initAdd.
     */
    private ActionListener addListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            initAdd();
        }
    };


    /**
     * editorcomp is non-null while an edit is open; editorindex is the row being edited, -1 for
     * an entry being added.
     */
    protected ListCellEditor editor = null;
    protected JComponent editorcomp=null;
    protected int editorindex = -1;


	public Tool addTool = new Tool("plus");
 
    public InlineEditList(ListModel model)
    {
        super(model);
        // init runs after super(model), so the renderer and add button are set up on a list that
        // already has its model.
        init();
    }

    protected void init()
    {
        enableEvents(MouseEvent.MOUSE_EVENT_MASK);
        setCellRenderer(new StripeListCellRenderer());

		addTool.addActionListener(addListener);
		add(addTool);
		addTool.setSize(50,50);
		// The add button stays hidden until setAddActive(true) is called.
		addTool.setVisible(false);
    }

    public ListModel getModel()
    {
        // The cast holds for the model given to the constructor; a model set later must be of this
        // ListModel type too.
        return (ListModel)super.getModel();
    }


    public void setCellEditor(ListCellEditor editor)
    {
        // Must be set before a cell is clicked or initAdd runs, since both use editor without a
        // null check.
        this.editor=editor;
    }
    
    public void setAddActive(boolean isAddActive)
    {
    	addTool.setVisible(isAddActive);
    }
    
    
    public void doLayout()
    {
    	super.doLayout();
		if (getModel().getSize()!=0)
		{
			Rectangle r=getCellBounds(getModel().getSize()-1,getModel().getSize()-1);
			// Centres the 50-wide button 10 pixels under the last cell; in an empty list it sits
			// at the top, 10 from the edge.
			addTool.setLocation((int)r.getCenterX()-addTool.getWidth()/2,r.y+r.height+10);
		}else
			addTool.setLocation(getWidth()/2-addTool.getWidth()/2,10);	
    }
    
    public Dimension getPreferredSize()
    {
    	Dimension old = super.getPreferredSize();
    	// Adds room for the add button and its 10-pixel gap: a 50-high button makes the list 60
    	// taller.
    	return new Dimension(old.width,old.height+addTool.getHeight()+10);
    }

    protected void processMouseEvent(MouseEvent e)
    {
        switch(e.getID())
        {
            case MouseEvent.MOUSE_CLICKED:
            if (editorcomp==null)
            {
                //check that is inside bounds
                editorindex=locationToIndex(e.getPoint());
                // locationToIndex gives the nearest row even below the last one, so the contains
                // check keeps clicks outside every cell from opening an editor.
                Rectangle bounds=getCellBounds(editorindex,editorindex);
                if (editorindex>=0&&bounds.contains(e.getPoint()))
                {
                    editorcomp=editor.getListCellEditorComponent(this,getModel().getElementAt(editorindex),editorindex,false);
                    editor.addCellEditorListener(new EditorListener());
                    add(editorcomp);
                    editorcomp.setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
                    editorcomp.validate();
                    validate();
                    paintImmediately(bounds.x,bounds.y,bounds.width,bounds.height);
                    SwingUtilities2.setSkipClickCount(editorcomp, e.getClickCount()-1);
					SwingUtilities2.compositeRequestFocus(editorcomp);
					editorcomp.requestFocus();
					// The click is converted to the editor's coordinates and passed on, so the
					// editor gets the same click that opened it.
					editorcomp.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, editorcomp));
                }
            }else{
                Rectangle bounds=getCellBounds(editorindex,editorindex);
                // A click outside the edited cell stops editing; a click inside it goes to the
                // editor.
                if (!(editorindex>=0&&bounds.contains(e.getPoint())))
                {
                    editor.stopCellEditing();
                }
            }
            default:

        }
        // Reached for every mouse event, so normal selection handling still runs after the editor
        // code.
        super.processMouseEvent(e);
    }

    class EditorListener implements CellEditorListener
    {
        /**
         * Cancel removes the editor without touching the model.
         */
        public void editingCanceled(ChangeEvent e)
        {
            remove(editorcomp);
            editorcomp=null;
            validate();
            editor.removeCellEditorListener(this);
        }
        public void editingStopped(ChangeEvent e)
        {
            if (editor.getCellEditorValue()!=null)
                getModel().set(editorindex,editor.getCellEditorValue());
            remove(editorcomp);
            editorcomp=null;
            validate();
            editor.removeCellEditorListener(this);
        }
    }

}
