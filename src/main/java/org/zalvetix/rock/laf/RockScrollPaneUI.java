/*
 * Scroll pane UI that keeps the Metal defaults but makes the pane non-opaque, so the area behind
 * it shows through.
 */
package org.zalvetix.rock.laf;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;

public class RockScrollPaneUI extends MetalScrollPaneUI
{
   public static ComponentUI createUI(JComponent x)
   {
      return new RockScrollPaneUI();
   }

   protected void installDefaults(JScrollPane scrollPane)
   {
      super.installDefaults(scrollPane);
      // installProperty leaves opaque alone if the client has already set it explicitly.
      LookAndFeel.installProperty(scrollPane, "opaque", Boolean.FALSE);
   }
}
