package org.zalvetix.rock.mEdLay;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class MEdLayScrollPane extends JScrollPane implements MEdLayClient
{
  private MEdLayClient client;
  
  MEdLayScrollPane( JComponent comp )
  {
    super(comp);
  }

  public MEdLayEditor getEditor()
  {
    return client.getEditor();
  }

  public JComponent getView()
  {
    // Returns the scroll pane itself, not the component it wraps.
    return this;
  }
}
