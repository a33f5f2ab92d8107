package org.zalvetix.rock.laf;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Metal look and feel with the RockMetalTheme, the Rock list and scroll pane UIs and the
 * colours the program's own painting reads from the UIManager.
 */
public class RockLookAndFeel extends MetalLookAndFeel
{
	public RockLookAndFeel()
	{
		// The theme is global to Metal, so it is set before the defaults are built.
		setCurrentTheme(new RockMetalTheme());
	}

	protected void initClassDefaults(UIDefaults table)
	{
		super.initClassDefaults(table);
		table.put("ListUI","org.zalvetix.rock.laf.RockListUI");
		table.put("ScrollPaneUI","org.zalvetix.rock.laf.RockScrollPaneUI");
	}

	/**
	 * Adds the colours of the theme's blues that the program reads: the main window's gradient
	 * from top to bottom, the help text, and the selected and striped rows of the renderers.
	 */
	protected void initComponentDefaults(UIDefaults table)
	{
		super.initComponentDefaults(table);
		table.put("backgroundgradient1",new ColorUIResource(242,246,253));
		table.put("backgroundgradient2",new ColorUIResource(173,202,251));
		table.put("backgroundtext",new ColorUIResource(40,60,100));
		table.put("selectioncolor",new ColorUIResource(173,202,251));
		table.put("stripecolor2",new ColorUIResource(236,242,252));
	}
}
