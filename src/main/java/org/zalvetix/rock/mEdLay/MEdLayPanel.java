package org.zalvetix.rock.mEdLay;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.zalvetix.rock.ListCellEditor;

import sun.awt.SunToolkit;
import sun.awt.UngrabEvent;

/**
 * Shows the list in a scroll pane and commits the list's edit whenever the cell editor reports
 * editing stopped.
 */
public class MEdLayPanel extends JComponent implements MouseListener,
                                                       CellEditorListener
{
  private ListCellEditor	editor;
  private JComponent		editorcomp;
  private Popup			editorpopup;
  private MEdLayList		list;
  private JScrollPane		scrollpane;
  private MouseGrabber		mouseGrabber = new MouseGrabber();
  
  public MEdLayPanel( MEdLayList list )
  {
    setLayout( new BorderLayout() );
    this.list = list;
    scrollpane = new JScrollPane( list );
    // Margins of 25 pixels top and bottom, 50 left and right, around the list.
    scrollpane.setBorder( new EmptyBorder(25, 50, 25, 50) );
    add( scrollpane, BorderLayout.CENTER );
  }
  
  public void doLayout()
  {
    super.doLayout();
  }
  
  public void setCellEditor( ListCellEditor editor )
  {
    this.editor = editor;
    // Stopping the editor then reaches list.finishEditor through editingStopped.
    editor.addCellEditorListener(this);
  }
  
  public void mouseClicked( MouseEvent e )
  {
    int mouseoverelement = list.locationToIndex( e.getPoint() );
    Rectangle bounds = list.getCellBounds( mouseoverelement, mouseoverelement );
    // Checks the index first, since getCellBounds returns null for -1.
    if ( mouseoverelement >= 0 && bounds.contains(e.getPoint()) )
    {
      editorcomp = editor.getListCellEditorComponent(list,list.getModel().getElementAt(mouseoverelement),mouseoverelement,false);
      editorcomp.setPreferredSize( new Dimension(bounds.width,bounds.height) );
      editorcomp.setBounds( bounds.x, bounds.y, bounds.width, bounds.height );
      // Index 0 places the editor above the cells in paint order.
      list.add(editorcomp,0);
      editorcomp.validate();
      editorcomp.repaint();
      // Consumed so later listeners do not act on the same click.
      e.consume();
    }
  }
  public void mouseEntered( MouseEvent e )
  {
  }
  public void mouseExited( MouseEvent e )
  {
  }
  public void mousePressed( MouseEvent e )
  {
  }
  public void mouseReleased( MouseEvent e )
  {
  }
  public void editingCanceled( ChangeEvent e )
  {
  }
  public void editingStopped( ChangeEvent e )
  {
    list.finishEditor();
  }
  
  /**
   * Watches mouse events across the application so a press outside the editor, or a change to its
   * window, closes the popup.
   */
  class MouseGrabber implements java.awt.event.AWTEventListener,
                                ComponentListener, WindowListener
  {
    Window grabbedWindow;
    public MouseGrabber()
    {
    }
    
    void grabWindow()
    {
      // Register for AWTEvents so mouse events sent elsewhere
      // will be seen and cancel the popup.
      Toolkit tk = Toolkit.getDefaultToolkit();
      // Adding an AWT event listener needs a permission check under a security manager, hence
      // doPrivileged.
      AccessController.doPrivileged(new java.security.PrivilegedAction(){
	public Object run(){
	  // GRAB_EVENT_MASK makes the toolkit deliver the UngrabEvent handled in eventDispatched.
	  tk.addAWTEventListener( MouseGrabber.this,
				   java.awt.AWTEvent.MOUSE_EVENT_MASK  |
				   java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK  |
				   java.awt.AWTEvent.MOUSE_WHEEL_EVENT_MASK  |
				   java.awt.AWTEvent.WINDOW_EVENT_MASK  |
				   SunToolkit.GRAB_EVENT_MASK);
	  return null;
	}});

      // Get the window which is using us for a grab and either grab it
      // through the SunToolkit or listen for its component and window
      // events to cancel the popup.
      Component invoker = MEdLayPanel.this;
      if ( invoker instanceof JPopupMenu )
      {
	invoker = ((JPopupMenu)invoker).getInvoker();
      }
      grabbedWindow = (invoker instanceof Window ? (Window)invoker :
		       SwingUtilities.getWindowAncestor(invoker));

      if ( grabbedWindow != null )
      {
	// The toolkit grab reports ungrabs itself; other toolkits need window listeners instead.
	if (tk instanceof SunToolkit)
	{
	  ((SunToolkit)tk).grab(grabbedWindow);
	} // end if instanceof SunToolkit
	else
        {
	  grabbedWindow.addComponentListener( this );
	  grabbedWindow.addWindowListener( this );
        }
      } // end if grabbedWindow != null
      // We also must close the popup if the editor component changes.
      editorcomp.addComponentListener(this);
    }

    void ungrabWindow()
    {
      Toolkit tk = Toolkit.getDefaultToolkit();
      // Stop watching for events
      AccessController.doPrivileged(new java.security.PrivilegedAction(){
	public Object run(){
	  tk.removeAWTEventListener(MouseGrabber.this);
	  return null;
	}});
      
      // Undo the window grab
      if ( grabbedWindow != null )
      {
	// Must take the same branch as grabWindow so the grab or the listeners are released.
	if (tk instanceof SunToolkit)
	{
	  ((SunToolkit)tk).ungrab( grabbedWindow );
	}
	else
        {
	  grabbedWindow.removeComponentListener( this );
	  grabbedWindow.removeWindowListener ( this );
        } // end not SunToolkit instanceof
        // Cleared so a repeated ungrab skips the window step.
        grabbedWindow = null;
      } // end if grabbedWindow != null
    } // end void ungrabWindow()
    
    public void eventDispatched(java.awt.AWTEvent ev)
    {
      if ( ev instanceof sun.awt.UngrabEvent )
      {
	// Any ungrab means we have to cancel; this event is posted after
	// the ungrab, so we are just closing the popup.
	cancelPopupMenu();
	return;
      } // end UngrabEvent
      if ( ev instanceof java.awt.event.MouseEvent )
      {
	java.awt.event.MouseEvent me = (java.awt.event.MouseEvent)ev;
	Component src = me.getComponent();
	if (me.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED )
        {
	  if (isInPopup(src))
	  {
	    // Events sent to the popup are OK
	    return;
	  } // end if isInPopup(src)
	  // Presses outside the popup close it.
          if ( null != editorcomp )
          {
	      closePopup();
          }
	}
      }// end if instanceof MouseEvent
    } // end void eventDispatched(java.awt.AWTEvent ev)

    boolean isInPopup(Component src)
    {
      // Determine if src is inside the editor component
      Component c = src;
      while ( c != null )
      {
	// Stops at a Window because its getParent returns the owner, which would leave this window's
	// tree.
	if (c instanceof Window || c instanceof Applet)
	{
	  break;
	} // end if reached a window or applet
	if ( c == MEdLayPanel.this.editorcomp )
	{
	  return true;
	} // end if hit the popup within the parent containment tree
        c = c.getParent();
      } // end while c != null
      return false;
    } // end boolean isInPopup(Component src)


    void cancelPopupMenu()
    {
      closePopup();
    }

    void closePopup()
    {
      // The null check makes closing idempotent, so the many listener callbacks may fire it
      // repeatedly.
      if ( MEdLayPanel.this.editorpopup != null )
      {
	MEdLayPanel.this.editorpopup.hide();
	// Cleared before ungrabWindow so a later UngrabEvent finds nothing left to close.
	MEdLayPanel.this.editorpopup = null;
	ungrabWindow();
      } // end if popup != null
      // else we have already shutdown everything
    } // end void closePopup()
    
    // Component listener methods
    public void componentResized(java.awt.event.ComponentEvent e)
    {
      cancelPopupMenu();
    }
    public void componentMoved(java.awt.event.ComponentEvent e)
    {
      cancelPopupMenu();
    }
    public void componentShown(java.awt.event.ComponentEvent e)
    {
      cancelPopupMenu();
    }
    public void componentHidden(java.awt.event.ComponentEvent e)
    {
      cancelPopupMenu();
    }

    // Window Listener methods
    public void windowOpened(java.awt.event.WindowEvent e) {}
    public void windowClosing(java.awt.event.WindowEvent e)
    {
      cancelPopupMenu();
    }
    public void windowClosed(java.awt.event.WindowEvent e)
    {
      cancelPopupMenu();
    }
    public void windowIconified(java.awt.event.WindowEvent e)
    {
      cancelPopupMenu();
    }
    public void windowDeiconified(java.awt.event.WindowEvent e) {}
    public void windowActivated(java.awt.event.WindowEvent e) {}
    public void windowDeactivated(java.awt.event.WindowEvent e)
    {
      cancelPopupMenu();
    }
  }
}
