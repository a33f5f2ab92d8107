/*
 * Editable JList that shows a separate editor component over its rows. Pressing on a row opens an
 * editor on top of that row, and the plus tool opens one below the last row for a new entry.
 * Moving the pointer over a row shows the row tools at its right edge, and the minus tool removes
 * that row. Drag and drop reorders rows or moves them between lists through ReorderHandler. The
 * list tracks one editor at a time, held in editorcomp, isAdding and editoroverelement.
 * finishEditor must commit that editor before another one opens, and setEditor must be called
 * before the first press or add.
 */
package org.zalvetix.rock.mEdLay;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.zalvetix.rock.ListCellEditor;
import org.zalvetix.rock.ListModel;
import org.zalvetix.rock.Tool;

public class MEdLayList extends JList
{
  /**
   * Wired to the plus tool in the constructor.
   */
  private ActionListener	addListener = new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
	initAdd();
      }
    };

  /**
   * Passing index -1 and a null value asks the editor for an empty component for a new entry. The
   * editor is 250 px tall and spans the full list width. If the last row has y=40 and height=20,
   * the editor is placed at y=60; in an empty list it goes to y=0.
   */
  public void initAdd()
  {
    // Commits any open edit first, so only one editor component is ever on the list.
    finishEditor();
    Rectangle bounds;
    
    if ( getModel().getSize() != 0 )
    {
      Rectangle r = getCellBounds( getModel().getSize()-1,
				   getModel().getSize()-1 );
      bounds = new Rectangle(r.x,r.y+r.height,getWidth(),250);
    }
    else
    {
      bounds = new Rectangle(0,0,getWidth(),250);
    }
    editorcomp = editor.getListCellEditorComponent(this,null,-1,false);
    editorcomp.setPreferredSize( new Dimension(bounds.width,bounds.height) );
    editorcomp.setBounds( bounds.x, bounds.y, bounds.width, bounds.height );
    // Index 0 puts the editor first among the children, so it paints over the cells and tools.
    add(editorcomp,0);
    editorcomp.validate();
    editorcomp.repaint();
    validate();
    repaint();
    // doLayout reads this flag and pushes the plus tool below the editor.
    isAdding = true;
  }
  
  private ActionListener	removeListener = new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
	// Removes the row last hovered, then hides the tools until the pointer moves over a row
	// again.
	getModel().remove( mouseoverelement );
	hideTools();
      }
    };

  /**
   * addTool is not in the tools list, so hideTools and showTools leave it alone; doLayout
   * positions it.
   */
  public Tool			addTool = new Tool("plus");
  private Tool			removeTool = new Tool("minus");
  private ListCellEditor	editor;
  /**
   * Row tools are shown on hover and laid out from right to left in the order they were added.
   */
  private List<Tool>		tools = new ArrayList<Tool>();
  private JComponent		editorcomp;
  public Dimension		toolsize;
  
  private boolean		toolsvisible = false;
  /**
   * The row the pointer last hovered over, or -1 if none; removeListener removes this row.
   */
  private int			mouseoverelement = -1;
  /**
   * The row being edited in place, or -1 if none; finishEditor writes the edit back to this index.
   */
  private int			editoroverelement = -1;
  private boolean		isAdding = false;
  
  public MEdLayList( ListModel model )
  {
    super(model);
    enableEvents( AWTEvent.MOUSE_EVENT_MASK );
    addTool.addActionListener( addListener );
    add( addTool );
    addTool.setSize( 50, 50 );
    removeTool.addActionListener( removeListener );
    // Must be set before addTool(removeTool), because addTool sizes each tool from toolsize; each
    // side is two ems.
    toolsize = new Dimension( ResourceController.getEmInPixels(this)*2,
			      ResourceController.getEmInPixels(this)*2 );
    addTool(removeTool);
    setDragEnabled(true);
    setDropMode(DropMode.INSERT);
    setTransferHandler(new ReorderHandler());
  }

  public void setEditor( ListCellEditor editor )
  {
    this.editor = editor;
  }
  
  /**
   * A tool starts hidden and only appears through showTools, and only if it is active.
   */
  public void addTool( Tool tool )
  {
    tools.add(tool);
    tool.setSize(toolsize);
    tool.setVisible(false);
    add(tool);
  }

  /**
   * Centres the plus tool 10 px below the last row, lower by the editor height while adding. For a
   * last row with y=40, height=20 and a 250 px editor, the tool's top is at 40+20+10+250=320.
   */
  public void doLayout()
  {
    super.doLayout();
    int editorheight = 0;
    if ( isAdding )
    {
      editorheight = editorcomp.getHeight();
    }
    if ( getModel().getSize() != 0 )
    {
      Rectangle r = getCellBounds( getModel().getSize()-1,
				   getModel().getSize()-1 );
      addTool.setLocation( (int)r.getCenterX()-(addTool.getWidth()/2),
			   r.y+r.height+10+editorheight );
    }
    else
    {   
      addTool.setLocation( getWidth()/2-(addTool.getWidth()/2),10+editorheight );
    }
  }
  
  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension old = super.getPreferredScrollableViewportSize();
    // Adds 100 px of height to the visible area below the rows.
    return new Dimension( old.width, old.height + 100 );
  }
  
  public Dimension getPreferredSize()
  {
    Dimension old = super.getPreferredSize();
    // Reserves room for the plus tool and its 10 px gap, so scrolling can reach it.
    return new Dimension( old.width, old.height + addTool.getHeight() + 10 );
  }

  @SuppressWarnings("unchecked")
	public ListModel getModel()
  {
    // The cast holds only while the model is an org.zalvetix.rock.ListModel, as the constructor
    // requires.
    return (ListModel)super.getModel();
  }
  
  protected void hideTools()
  {
    // The toolsvisible flag makes repeated calls do nothing until the state flips.
    if ( toolsvisible )
    {
      for ( Tool tool : tools )
	tool.setVisible(false);
      toolsvisible = false;
    }
  }
  
  protected void showTools()
  {
    if ( toolsvisible == false )
    {
      for ( Tool tool : tools )
      {
	if ( tool.isActive() ) tool.setVisible(true);
      }
      toolsvisible = true;
    }
  }
  
  /**
   * A press commits any open edit, then opens an editor over the pressed row. The bounds check is
   * needed because locationToIndex returns the nearest row even for points below the last one; the
   * >= 0 test comes first, so a null bounds for -1 is never used.
   */
  protected void processMouseEvent( MouseEvent e )
  {
    if ( e.getID() == MouseEvent.MOUSE_PRESSED )
    {
      finishEditor();
      editoroverelement = locationToIndex( e.getPoint() );
      Rectangle bounds = getCellBounds( editoroverelement, editoroverelement );
      if ( editoroverelement >= 0 && bounds.contains(e.getPoint()) )
      {
	editorcomp = editor.getListCellEditorComponent(this,getModel().getElementAt(editoroverelement),editoroverelement,false);
	editorcomp.setPreferredSize( new Dimension(bounds.width,bounds.height) );
	editorcomp.setBounds( bounds.x, bounds.y, bounds.width, bounds.height );
	add(editorcomp,0);
	editorcomp.validate();
	editorcomp.repaint();
	repaint();
      }
    }
    else if ( e.getID() == MouseEvent.MOUSE_EXITED )
    {
      // Moving onto a row tool leaves the list too, before the tool is entered; the tools stay
      // then, and go when the pointer leaves the list elsewhere.
      boolean	mouseover = false;
      for ( Tool tool : tools )
      {
	if ( tool.getBounds().contains(e.getPoint()) )
	{
	  mouseover = true;
	  break;
	}
      }
      if ( !mouseover )
	hideTools();
    }
    // Passes the event on to the base list, so selection and drag start still work.
    super.processMouseEvent(e);
  }
  
  /**
   * A drag commits any open edit before the drop.
   */
  protected void processMouseMotionEvent( MouseEvent e )
  {
    if ( e.getID() == MouseEvent.MOUSE_DRAGGED )
      finishEditor();
    if ( getModel().getSize() == 0 )
    {
      // Ignore this because there is nothing we can hover over
    }
    else
    {
      switch( e.getID() )
      {
      case MouseEvent.MOUSE_MOVED:
	mouseoverelement = locationToIndex( e.getPoint() );
	Rectangle bounds = getCellBounds( mouseoverelement, mouseoverelement );
	if ( mouseoverelement >= 0 && bounds.contains(e.getPoint()) )
	{
	  showTools();
	  // Tools run leftward from the row's right edge with 10 px gaps. For a right edge of 300 and
	  // 32 px tools, the first goes at x=258 and the second at x=216.
	  Point p = new Point( bounds.x + bounds.width, bounds.y + 1 );
	  for ( Tool tool : tools )
	  {
	    if ( tool.isActive() )
	    {
	      p.x -= tool.getWidth() + 10;
	      tool.setLocation( p );
	    }
	  }
	}
	else
	{
	  hideTools();
	}
	break;
      default:
	break;
      }
    }
    super.processMouseMotionEvent(e);
  }
  
  /**
   * Commits only if stopCellEditing returns true. Otherwise the editor stays open and all state is
   * unchanged. The adding path appends a new element, and the other path replaces the element at
   * editoroverelement.
   */
  public void finishEditor()
  {
    if ( isAdding )
    {
      if ( editor.stopCellEditing() )
      {
	getModel().add( editor.getCellEditorValue() );
	remove(editorcomp);
	isAdding = false;
	editorcomp = null;
      }
    }
    else if ( editorcomp != null && editoroverelement > -1 )
    {
      if ( editor.stopCellEditing() )
      {
	getModel().set( editoroverelement, editor.getCellEditorValue() );
	remove(editorcomp);
	editoroverelement = -1;
	editorcomp = null;
      }
    }
  }

  public void dropComplete()
  {
  }
  
  /**
   * The flavor is built on the inner class DListData, so the data moves as a Java object within
   * this JVM.
   */
  public static DataFlavor List_Flavor = new DataFlavor(DListData.class,"DListData");
  private static DataFlavor[] supportedFlavors = { List_Flavor };
  
  private class DListData implements Transferable
  {
    private Object[] data;
    private MEdLayList parent;
    
    protected DListData( MEdLayList p, Object[] d )
    {
      parent = p;
      data = d;
    }
    
    public Object getTransferData( DataFlavor flavor )
      throws UnsupportedFlavorException, IOException
    {
      if ( flavor.equals(List_Flavor) )
      {
	// Returns itself, so importData can read the data and the parent list directly.
	return this;
      }
      return null;
    }
    
    public DataFlavor[] getTransferDataFlavors()
    {
      return supportedFlavors;
    }

    public boolean isDataFlavorSupported( DataFlavor flavor )
    {
      return true;
    }
  }
  
  private class ReorderHandler extends TransferHandler
  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Finds the row under the drop point and rejects the drop if that row is one of the dragged
	 * items. It then removes the dragged items from the source model and inserts them into this
	 * list.
	 */
	public boolean importData( TransferSupport support )
    {
      final int dropIndex =
	MEdLayList.this.locationToIndex(MEdLayList.this.getDropLocation().getDropPoint());
      try
      {
	final Object[] draggedData =
	  ((DListData)support.getTransferable().getTransferData(List_Flavor)).data;
	MEdLayList	dragList =
	  ((DListData)support.getTransferable().getTransferData(List_Flavor)).parent;
	ListModel dragModel = dragList.getModel();
	ListModel dropModel = MEdLayList.this.getModel();
	final Object leadItem =
	  dropIndex >= 0 ? dropModel.getElementAt(dropIndex) : null;
	int dataLength = draggedData.length;
	/*
	 * If we are trying to drop onto an item that
	 * is being dragged, the drop is rejected
	 */
	if ( leadItem != null )
	{
	  for ( int i = 0; i < dataLength; ++i )
	  {
	    if ( draggedData[i].equals(leadItem))
	    {
	      return false;
	    }
	  }
	}
	/*
	 * Find the local dragged item
	 */
	int dragLeadIndex = -1;
	boolean localDrop = false;
	// Checked before the removals, because afterwards a local item is no longer in this model.
	localDrop = dropModel.contains(draggedData[0]);
	if ( localDrop )
	{
	  dragLeadIndex = dropModel.indexOf(draggedData[0]);
	}
	for ( int i = 0; i < dataLength; ++i )
	{
	  dragModel.remove(draggedData[i]);
	}
	if ( localDrop )
	{
	  // Recomputed after the removals shifted the indexes. For A B C D with A dragged onto C, C
	  // moves to index 1; A came from 0, which is <= 1, so A is inserted at 2, giving B C A D.
	  // Dragging D onto B instead gives 3 > 1, so D is inserted at 1, giving A D B C.
	  int adjustedLeadIndex = dropModel.indexOf(leadItem);
	  int insertionAdjustment =
	    dragLeadIndex <= adjustedLeadIndex ? 1 : 0;
	  final int indices[] = new int[dataLength];
	  for ( int i = 0; i < dataLength; ++i )
	  {
	    dropModel.add(adjustedLeadIndex + insertionAdjustment + i,
			  draggedData[i]);
	    indices[i] = adjustedLeadIndex + insertionAdjustment + i;
	  }
	  // Selection is set later, after the current transfer handling has returned.
	  SwingUtilities.invokeLater(new Runnable(){
	      public void run()
	      {
		MEdLayList.this.clearSelection();
		MEdLayList.this.setSelectedIndices(indices);
		MEdLayList.this.dropComplete();
	      }
	    });
	  return false;
	}
	else
	{
	  final int indices[] = new int[dataLength];
	  for ( int i = 0; i < dataLength; ++i )
	  {
	    // Items from another list go right after the target row; a dropIndex of -1 inserts them at
	    // 0.
	    dropModel.add(dropIndex + 1 + i, draggedData[i]);
	    indices[i] = dropIndex + 1 + i;
	  }
	  SwingUtilities.invokeLater(new Runnable(){
	      public void run()
	      {
		MEdLayList.this.clearSelection();
		MEdLayList.this.setSelectedIndices(indices);
		// The source list's selection is cleared because its items have moved out.
		dragList.clearSelection();
		MEdLayList.this.dropComplete();
	      }
	    });
	  return false;
	}
      }
      catch ( Exception x )
      {
	x.printStackTrace();
      }
      return false;
    }
    
    public int getSourceActions(JComponent c)
    {
      // Only moves are offered; copy and link are not.
      return MOVE;
    }
    
    protected Transferable createTransferable(JComponent c)
    {
      // Bundles the selected values with this list, so the target can remove them from this list's
      // model.
      return new DListData(MEdLayList.this,MEdLayList.this.getSelectedValues());
    }
    
    public boolean canImport(TransferSupport support)
    {
      // Accepts only drag-and-drop transfers that carry List_Flavor, not clipboard pastes.
      if ( support.isDrop() && support.isDataFlavorSupported(List_Flavor) )
	return true;
      return false;
    }

    public Icon getVisualRepresentation (Transferable t)
    {
      return super.getVisualRepresentation(t);
    }
  }
}
