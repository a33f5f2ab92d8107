/*
 * Callback interface taking a component with int mode and button values.
 */
package org.zalvetix.rock.mEdLay;

import javax.swing.JComponent;

public interface MEdLayClientListener
{
  public void showOverlay( JComponent c, int mode, int button );
}
