package org.zalvetix.rock.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 * List UI that recomputes the layout state before every paint.
 */

public class RockListUI extends BasicListUI
{
  public static ComponentUI createUI( JComponent list )
  {
    return new RockListUI();
  }
  public void paint( Graphics g, JComponent c )
  {
    // A nonzero flag makes maybeUpdateLayoutState recompute cell sizes, so every paint uses fresh
    // layout.
    updateLayoutStateNeeded = modelChanged;
    super.maybeUpdateLayoutState();
    super.paint( g, c );
  }
}
