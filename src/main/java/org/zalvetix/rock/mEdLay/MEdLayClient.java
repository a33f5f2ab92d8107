/*
 * Contract for components that expose an editor and a view component.
 */
package org.zalvetix.rock.mEdLay;

import javax.swing.JComponent;

public interface MEdLayClient
{
  public MEdLayEditor getEditor();
  public JComponent getView();
}
