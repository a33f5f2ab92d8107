/*
 * Holds only a package-visible reference to a MainWindow.
 */
package gui;

public class Menu
{
    MainWindow mainWindow;
}
