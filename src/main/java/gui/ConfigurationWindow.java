/*
 * Shows the current language, help, autosave and autosave interval settings from
 * ConfigurationController in a two-column form of labels and fields, with a help pane above it.
 * The save tool writes all four values back through the controller's setters and then stores them;
 * the cancel tool and the window's close button dispose of the window without touching the
 * controller. doLayout places the two tools by hand near the bottom edge every time the window is
 * laid out.
 */
package gui;

import controller.ConfigurationController;
import controller.LanguageController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.zalvetix.rock.SpringUtilities;
import org.zalvetix.rock.Tool;

/**
 * A window to change the configuration
 * 
 * 
 */
public class ConfigurationWindow extends AuxiliaryWindow
{
	/**
	 * The HelpPane to display help for the ConfigurationPane
	 */
	private HelpPane helppane = new HelpPane();
	
	/**
	 * The {@link data.Language} setting which is set when using this window
	 */
	String language;
	
	/**
	 * The {@link JComboBox} to choose the language
	 */
	JComboBox languageChooser;
	
	/**
	 * @see {@link ConfigurationController#isHelp()}
	 */
	JCheckBox help;
	
	/**
	 * {@link ConfigurationController#isAutoSave()}
	 */
	JCheckBox autoSave;
	
	/**
	 * {@link ConfigurationController#getAutoSaveInterval()}
	 */
	JFormattedTextField saveTime;
	
	/**
	 * Emptyborder to use as a margin
	 */
	Border border = BorderFactory.createEmptyBorder(15, 15, 15, 15);
	
	/**
	 * Internal JPanel usually used as formular
	 */
	JPanel box = new JPanel();
	
	/**
	 * The cancel button
	 */
	private Tool cancelTool = new Tool("stop");
	
	/**
	 * The save button
	 */
	private Tool saveTool = new Tool("check");
	
	/**
	 * Constructor
	 */
	public ConfigurationWindow()
	{
		setTitle(LanguageController.getString("conf_title"));
		
		/*
		 * Creation
		 */
		
		MyFormatter format = new MyFormatter(ConfigurationController.getAutoSaveInterval());
		
		// The combo lists the controller's languages and preselects the current locale's string
		// form; an item that is not in the list leaves the selection unchanged.
		languageChooser = new JComboBox<>(ConfigurationController.getLanguages());
		language = ConfigurationController.getLanguage().getLocale().toString();
		languageChooser.setSelectedItem(language);
		help = new JCheckBox();
		help.setSelected(ConfigurationController.isHelp());
		autoSave = new JCheckBox();
		autoSave.setSelected(ConfigurationController.isAutoSave());
		saveTime = new JFormattedTextField(format);
		saveTime.setColumns(10);
		// The field holds the interval as its value, which save reads back through toString.
		saveTime.setValue(ConfigurationController.getAutoSaveInterval());
		
		cancelTool.setToolTipText(LanguageController.getString("conf_cancel"));
		saveTool.setToolTipText(LanguageController.getString("conf_save"));
		
		SpringLayout sringLayout = new SpringLayout();
		
		/*
		 * Properties
		 */
		
		cancelTool.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Cancelling discards every change in the fields, since nothing is passed to the
				// controller.
				validate();
				dispose();
			}
			
		});
		
		saveTool.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				validate();
				save();
				dispose();
				
			}
			
		});
		
		// Capping the maximum size at the preferred size keeps these widgets from stretching
		// across the form.
		languageChooser.setMaximumSize(languageChooser.getPreferredSize());
		saveTime.setMaximumSize(saveTime.getPreferredSize());
		
		box.setLayout(sringLayout);
		
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("conf_language"), languageChooser,box);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("conf_help"), help,box);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("conf_autosave"), autoSave,box);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("conf_autosavetime"), saveTime,box);
		
		box.setBorder(new EmptyBorder(40, 0, 40, 0));
		// The grid has 4 rows and 2 columns to match the four label and component pairs added
		// above; adding or removing a pair needs a new row count.
		SpringUtilities.makeCompactGrid(box, 4, 2, 5, 5, 5, 30);
		
		
		/*
		 * Layout
		 */
		
		add(saveTool);
		// The tools are added before the border layout is set and carry no constraint, so doLayout
		// gives them their places.
		add(cancelTool);
		
		setLayout(new BorderLayout());
		
		add(helppane, BorderLayout.NORTH);
		
		helppane.setHelpContext(new Configuration());
		add(box, BorderLayout.CENTER);
		
		// Closing the window this way cancels, as the cancel tool does.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack below replaces this size with one computed from the preferred sizes.
		setSize(box.getWidth(), box.getHeight() + 40);
		
		// doLayout reads these sizes to centre the tools.
		cancelTool.setSize(40, 40);
		saveTool.setSize(40, 40);
		
		pack();
	}
	
	@Override
	public void doLayout()
	{
		super.doLayout();
		
		// In a window 400 wide, save goes to x = 200 - 40 - 40 = 120 and cancel to x = 200 - 40 +
		// 40 = 200, both 25 pixels above the bottom edge.
		saveTool.setLocation(getWidth() / 2 - saveTool.getWidth() - 40, getHeight() - saveTool.getHeight() - 25);
		cancelTool.setLocation(getWidth() / 2 - cancelTool.getWidth() + 40, getHeight() - cancelTool.getHeight() - 25);
	}
	
	/**
	 * Save the configuration
	 */
	void save()
	{
		ConfigurationController.setLanguage(languageChooser.getSelectedItem().toString());
		// A value whose text is not an integer makes Integer.valueOf throw NumberFormatException
		// after the language is already set and before the others are set or stored.
		ConfigurationController.setAutoSaveInterval(Integer.valueOf(saveTime.getValue().toString()));
		ConfigurationController.setHelp(help.isSelected());
		ConfigurationController.setAutoSave(autoSave.isSelected());
		try
		{
			// store runs after all four setters, so it writes the new values.
			ConfigurationController.store();
		}
		catch (IOException e)
		{
			// A failing store is shown to the user; the window still closes.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, LanguageController.getString("gui_error_config"));
		}
		
		dispose();
	}
	
	/**
	 * HelpPane looks its texts up by a component's simple class name, so this empty panel supplies
	 * the name Configuration for the help_head_Configuration and help_Configuration keys.
	 */
	class Configuration extends JPanel { }
}
