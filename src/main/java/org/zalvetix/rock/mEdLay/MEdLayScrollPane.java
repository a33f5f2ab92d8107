package org.zalvetix.rock.mEdLay;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class MEdLayScrollPane extends JScrollPane implements MEdLayClient
{
  private MEdLayClient client;
  
  MEdLayScrollPane( JComponent comp )
  {
    super(comp);
    if ( comp instanceof MEdLayClient )
      client = (MEdLayClient)comp;
  }

  /**
   * The editor of the wrapped component if it is a client, else none.
   */
  public MEdLayEditor getEditor()
  {
    return client != null ? client.getEditor() : null;
  }

  public JComponent getView()
  {
    // Returns the scroll pane itself, not the component it wraps.
    return this;
  }
}
