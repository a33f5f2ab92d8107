/*
 * Builds the main frame: a "Help" menu, a gradient-painted panel whose CENTER slot shows one pane
 * at a time, and a help pane above it in NORTH. The mode chooser reports the user's choice through
 * ModeChooseListener; each handler gives a Review to the schedule or protocol pane (or refreshes
 * the catalog pane), swaps that pane in with setCenter and registers the review with
 * AutoSaveController. All four panes report to this window as CenterContextListener, which
 * forwards the context to the help pane. backToMain restores the mode chooser and hides the help
 * pane again.
 */
package gui;

import controller.AutoSaveController;
import controller.LanguageController;
import controller.ResourceController;

import data.Review;

import gui.protocol.ProtocolMainPane;
import gui.schedule.ScheduleMainPane;

import java.awt.BorderLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MainWindow extends JFrame implements CenterContextListener
{
	/**
	 * Root content panel; it paints the background gradient and holds both the help pane and the
	 * current center pane.
	 */
	private MainPanel mainpanel = new MainPanel();
	/**
	 * The pane currently in the CENTER slot; setCenter removes the old pane through this
	 * reference, so it must always point at what was last added.
	 */
	private CenterContextPane center;
	private HelpPane helppane;
	/**
	 * One schedule pane serves both new and opened schedules; setReview replaces its review each
	 * time.
	 */
	MainPane schedulepane = new ScheduleMainPane();
	private MainPane protocolpane = new ProtocolMainPane();
	private CatalogEditPane catalogstore = new CatalogEditPane();
	ModeChoosePane modechooser = new ModeChoosePane();

    public MainWindow()
    {
        super("mira");
        JMenuBar menuBar = new JMenuBar();

        JMenu help = new JMenu(LanguageController.getString("gui_menu_help"));

        // help item
        JMenuItem helpitem = new JMenuItem(LanguageController.getString("gui_menu_item_help"));
        helpitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                HelpWindow helpwin = new HelpWindow();
                helpwin.setVisible(true);
            }
        });

        // config item
        JMenuItem confitem = new JMenuItem(LanguageController.getString("gui_menu_item_config"));
        confitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                ConfigurationWindow confwin = new ConfigurationWindow();
                confwin.setVisible(true);
            }
        });

        // new item
        JMenuItem newReview = new JMenuItem(LanguageController.getString("gui_modechoose_new"));
        newReview.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Routes through the mode chooser's own event so the menu item takes the same path
                // as choosing "new" on the start pane.
                modechooser.fireNewScheduleSelected();
            }
        });

        help.add(newReview);
        help.add(confitem);
        help.add(helpitem);
        menuBar.add(help);

        setJMenuBar(menuBar);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLayout(new BorderLayout());
        
        schedulepane.addCenterContextListener(this);
        protocolpane.addCenterContextListener(this);
        catalogstore.addCenterContextListener(this);
        modechooser.addCenterContextListener(this);

        modechooser.addModeChooseListener(new ModeChooseListener()
		{
			// Choosing catalog editing has no effect in this window.
			public void EditCatalogStoreSelected()
			{
			}

			public void newScheduleSelected()
			{
				// A fresh Review is shown in the schedule pane and then added to autosave, like an
				// opened one.
				Review review = new Review();
				schedulepane.setReview(review);
				setCenter(schedulepane);
				AutoSaveController.addAutoSave(review);
			}
			public void openProtocolSelected(Review review)
			{
				protocolpane.setReview(review);
				setCenter(protocolpane);
				AutoSaveController.addAutoSave(review);
			}
			public void openScheduleSelected(Review review)
			{
				schedulepane.setReview(review);
				setCenter(schedulepane);
				AutoSaveController.addAutoSave(review);
			}
			public void openCatalogStoreSelected()
			{
				// The catalog pane is refreshed before display, and the help context is set
				// directly so the help pane matches the catalog at once.
				catalogstore.refresh();
				setCenter(catalogstore);
				CenterContextChangedTo(catalogstore);
			}
		});
        
        add(mainpanel);
        mainpanel.setLayout(new BorderLayout());
        
        // Created here, before any listener can call setCenter, which needs it; hidden while the
        // mode chooser is shown.
        helppane = new HelpPane();
        mainpanel.add(helppane, BorderLayout.NORTH);
        helppane.setVisible(false);
        
        mainpanel.add(modechooser, BorderLayout.CENTER);
        // Recorded so the first setCenter call can remove the mode chooser.
        center = modechooser;
        
        // pack lays out the frame before it is maximized to fill the screen.
        pack();
        setExtendedState(MAXIMIZED_BOTH);

    }

    /**
     * Swaps the center pane at runtime: removing and adding need validate to redo the layout, and
     * repaint clears the old pane's pixels. It always shows the help pane, so callers hide it
     * afterwards where needed.
     */
    private void setCenter(CenterContextPane c)
    {
    	helppane.setVisible(true);
    	mainpanel.remove(center);
        mainpanel.add(c, BorderLayout.CENTER);
        center = c;
        c.validate();
        validate();
        repaint();
    }
    
	/**
	 * Callback from any registered pane; it only passes the component to the help pane.
	 */
	public void CenterContextChangedTo(JComponent component)
	{
		helppane.setHelpContext(component);
	}
	
	class MainPanel extends JPanel
	{
		/**
		 * Fills the whole panel with a vertical gradient from the top centre to the bottom centre,
		 * colours read from the UIManager keys "backgroundgradient1" and "backgroundgradient2";
		 * super is not called, so this fill is the full background.
		 */
		protected void paintComponent(Graphics g)
		{
	        Graphics2D g2 = (Graphics2D)g;
	        ResourceController.setRenderingHints(g2);
        	GradientPaint bggrad = new GradientPaint(getWidth()/2, 0,
        			UIManager.getColor("backgroundgradient1"), getWidth()/2,
        			getHeight(), UIManager.getColor("backgroundgradient2"));
            g2.setPaint(bggrad);
            g2.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Order matters: setCenter always shows the help pane, so it is hidden only afterwards. The
	 * start screen rebuilds its recently opened buttons, as reviews were opened or saved meanwhile.
	 */
	public void backToMain()
	{
		setCenter(modechooser);
		helppane.setVisible(false);
		modechooser.initmode();
	}

    /**
     * Applies the rendering hints to the frame's Graphics before the standard painting, so child
     * components draw with them too.
     */
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        ResourceController.setRenderingHints(g2);
        super.paint(g2);
    }
}
