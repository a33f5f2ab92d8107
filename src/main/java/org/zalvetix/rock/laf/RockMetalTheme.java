package org.zalvetix.rock.laf;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

/**
 * The <code>MetalTheme</code> used by the Rock look and feel.
 */
class RockMetalTheme extends MetalTheme {

    /**
     * The primary1 color.
     *
     * @return a ColorUIResource with the primary1 color
     */
    protected ColorUIResource getPrimary1() { return new ColorUIResource(123, 170, 249);}

    /**
     * The primary2 color.
     *
     * @return a ColorUIResource with the primary2 color
     */
    protected ColorUIResource getPrimary2() { return new ColorUIResource(173, 202, 251);}

    /**
     * The primary3 color.
     *
     * @return a ColorUIResource with the primary3 color
     */
    protected ColorUIResource getPrimary3() { return new ColorUIResource(216, 230, 253); }

    /**
     * The secondary1 color.
     *
     * @return a ColorUIResource with the secondary1 color
     */
    protected ColorUIResource getSecondary1() { return new ColorUIResource(180, 200, 233); }

    /**
     * The secondary2 color.
     *
     * @return a ColorUIResource with the secondary2 color
     */
    protected ColorUIResource getSecondary2() { return new ColorUIResource(227, 234, 248);}

    /**
     * The secondary3 color.
     *
     * @return a ColorUIResource with the secondary3 color
     */
    protected ColorUIResource getSecondary3() { return new ColorUIResource(242, 246, 253); }

    /**
     * Returns the name of this theme.
     *
     * @return the name of this theme
     */
    public String getName() { return "RockTheme"; }

    /**
     * Returns the user text font.
     *
     * @return a FontUIResource which is the font used for user text
     */
    public FontUIResource getUserTextFont() {
        // If Helvetica is missing, AWT falls back to the Dialog logical font, so metrics vary by
        // platform.
        return new FontUIResource("Helvetica", Font.PLAIN, 12);
    }

    /**
     * Returns the menu text font.
     *
     * @return a FontUIResource which is the font used for the menus
     */
    public FontUIResource getMenuTextFont() {
        // Menus and sub text use 10 point; every other font in this theme is 12 point.
        return new FontUIResource("Helvetica", Font.PLAIN, 10);
    }

    /**
     * Returns the control text font.
     *
     * @return a FontUIResource which is the font used for the controls
     */
    public FontUIResource getControlTextFont() {
        // Every font here is built new on each call, so repeated lookups return distinct but equal
        // objects.
        return new FontUIResource("Helvetica", Font.PLAIN, 12);
    }

    /**
     * Returns the system text font.
     *
     * @return a FontUIResource which is the font used for system text
     */
    public FontUIResource getSystemTextFont() {
        return new FontUIResource("Helvetica", Font.PLAIN, 12);
    }

    /**
     * Returns the sub text font.
     *
     * @return a FontUIResource which is the font used for the sub text
     */
    public FontUIResource getSubTextFont() {
        return new FontUIResource("Helvetica", Font.PLAIN, 10);
    }

    public ColorUIResource getSystemTextColor()
    {
       // Follows getBlack, so overriding getBlack also changes the system text color.
       return getBlack();
    }

    public ColorUIResource getWindowBackground()
    {
       // Same RGB as getSecondary3; change both together to keep window and control backgrounds
       // alike.
       return new ColorUIResource(242, 246, 253);
    }

    public FontUIResource getWindowTitleFont()
    {
       // Matches the 12 point user, control and system fonts, so titles keep the body size.
       return new FontUIResource("Helvetica", Font.PLAIN, 12);
    }
}
