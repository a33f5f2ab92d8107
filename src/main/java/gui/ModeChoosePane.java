/*
 * Builds the start page of the program: a list of task buttons and a row of recently opened
 * reviews. It also has a second pane that is swapped in to show what a chosen file contains and to
 * offer matching actions. Task buttons either notify the registered ModeChooseListener objects
 * directly, or let the user pick a file, load it through the ILoad from DataIOController and pass
 * the resulting Review on. openmode swaps the inner ModeOpenPane into the center, and initmode
 * swaps the task page back and rebuilds the recent list.
 */
package gui;

import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;
import controller.ResourceController;

import data.Catalog;
import data.Review;

import io.FileType;
import io.ILoad;
import io.InvalidXML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLDocument;

import org.zalvetix.rock.ModifiedFlowLayout;
import org.zalvetix.rock.MultiButton;

public class ModeChoosePane extends CenterContextPane {
	MultiButton newReview = new MultiButton(
			LanguageController.getString("gui_modechoose_new"),
			LanguageController.getString("gui_modechoose_new_desc"),
			"new");
	MultiButton openFile = new MultiButton(
			LanguageController.getString("gui_modechoose_open"),
			LanguageController.getString("gui_modechoose_open_desc"),
			"open");
	MultiButton openReview = new MultiButton(
			LanguageController.getString("gui_modechoose_open_review"),
			LanguageController.getString("gui_modechoose_open_review_desc"),
			"moderator");
	MultiButton openProtocol = new MultiButton(
			LanguageController.getString("gui_modechoose_open_protocol"),
			LanguageController.getString("gui_modechoose_open_protocol_desc"),
			"scribe");
	MultiButton openStore = new MultiButton(
			LanguageController.getString("gui_modechoose_open_catalogstore"),
			LanguageController.getString("gui_modechoose_open_catalogstore_desc"),
			"catalogstore");
	MultiButton openGeneral= new MultiButton(
			LanguageController.getString("gui_modechoose_open_general"),
			LanguageController.getString("gui_modechoose_open_general_desc"),
			"open");

	/**
	 * mainpanel and openpanel take turns as the single child in the BorderLayout center; openmode
	 * and initmode remove one before adding the other.
	 */
	private JPanel mainpanel=new JPanel();
	private ModeOpenPane openpanel=new ModeOpenPane();
	/**
	 * Refilled by initRecent with one button per recently opened file that loads as a review.
	 */
	private JPanel recently=new JPanel(new ModifiedFlowLayout());
	/**
	 * Notified in the order they were added by each fire method.
	 */
	private List<ModeChooseListener> listeners=new ArrayList<ModeChooseListener>();


	public ModeChoosePane() {
		setOpaque(false);
		setLayout(new BorderLayout());
		mainpanel.setLayout(new BoxLayout(mainpanel, BoxLayout.Y_AXIS));
		mainpanel.setOpaque(false);

		int border = 100;
		// 100 pixels of empty space on every side keep the sections away from the window edges.
		mainpanel.setBorder(new EmptyBorder(border,border,border,border));

		// If you want to add a button make sure two items can be
		// next to each other.
		JPanel tasks=new JPanel(new ModifiedFlowLayout());
		tasks.setOpaque(false);
		recently.setOpaque(false);

		// Glue here and after the recent list centers the sections vertically when the pane is
		// taller than they need.
		mainpanel.add(Box.createVerticalGlue());
		mainpanel.add(new ModeSeparator(
				LanguageController.getString("gui_modechoose_select_task")));
		mainpanel.add(tasks);
		
		mainpanel.add(new ModeSeparator(
				LanguageController.getString("gui_modechoose_recently_opened")));
		mainpanel.add(recently);

		mainpanel.add(Box.createVerticalGlue());

		// If you want to add a button make sure two items can be
		// next to each other.
		tasks.add(newReview);
		tasks.add(openReview);
		tasks.add(openProtocol);
		tasks.add(openStore);
		tasks.add(openGeneral);

		add(mainpanel,BorderLayout.CENTER);


		newReview.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				fireNewScheduleSelected();
			}
		});

		openGeneral.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				// Set as a global Swing default before the chooser is constructed so the new
				// chooser reads it; it stays set for every later chooser too.
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				JFileChooser fc = new JFileChooser();
				int returnVal = fc.showOpenDialog(ModeChoosePane.this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					// Hands the chosen file to the open pane, which works out the file's type
					// itself.
					openmode(file);
				}
			}
		});

		openFile.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				JFileChooser fc = new JFileChooser();
				int returnVal = fc.showOpenDialog(ModeChoosePane.this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					fc.getSelectedFile();
				}
			}
		});

		openReview.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				Review review;
				ILoad loader=DataIOController.getLoadImplementation();
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				JFileChooser fc = new JFileChooser();
				// The later call replaces the active filter, so the xml filter is the one in
				// effect when the dialog opens.
				fc.setFileFilter(new FileFilter());
				fc.setFileFilter(new FileFilter("xml"));
				int returnVal = fc.showOpenDialog(ModeChoosePane.this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					try {
						loader.Load(file);
						// The file is recorded as soon as it parses, before its type is checked,
						// so a parsed non-review file also enters the list; initRecent later gives
						// it no button.
						ConfigurationController.addRecentlyOpened(file.toURI());
						review=null;						
						// Only review and reviewsave files produce a Review. Any other parsed type
						// shows the same message as a failed load.
						switch(loader.getFileType()){
							case review:
								review=loader.reviewImport();
								break;
							case reviewsave:
								review=loader.reviewLoad();
								break;
							default:
								JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
								return;
						}
					} catch (InvalidXML e) {
						JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
						return;			
					} catch (IOException e) {
						JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
						return;	
					}
					// This is reached only when loading gave a review.
					fireOpenScheduleSelected(review);
				}
			}
		});

		// Same load steps as the review button, but listeners get openProtocolSelected instead of
		// openScheduleSelected.
		openProtocol.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				Review review;
				ILoad loader=DataIOController.getLoadImplementation();
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				JFileChooser fc = new JFileChooser();
				fc.setFileFilter(new FileFilter());
				fc.setFileFilter(new FileFilter("xml"));				
				int returnVal = fc.showOpenDialog(ModeChoosePane.this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					try {
						loader.Load(file);
						ConfigurationController.addRecentlyOpened(file.toURI());
						review=null;						
						switch(loader.getFileType()){
							case review:
								review=loader.reviewImport();
								break;
							case reviewsave:
								review=loader.reviewLoad();
								break;
							default:
								JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
								return;
						}
					} catch (InvalidXML e) {
						JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
						return;			
					} catch (IOException e) {
						JOptionPane.showMessageDialog(ModeChoosePane.this, LanguageController.getString("gui_modechoose_no_review"));
						return;	
					}
					fireOpenProtocolSelected(review);
				}
			}
		});

		openStore.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent arg0) {
				fireOpenCatalogStoreSelected();
			}
		});
		// Fills the recent list once at construction; initmode refreshes it each time the task
		// page returns.
		initRecent();
		
	}
	
	/**
	 * Rebuilds the recent-files buttons by fully loading every listed file. This runs on
	 * construction and on every initmode, so each call costs one parse per entry. Entries that
	 * fail to load or are not reviews get no button, and their errors are only printed. It goes
	 * through a copy of the list, which the auto-save thread may change meanwhile.
	 */
	private void initRecent() {
		recently.removeAll();
		for (URI uri : ConfigurationController.getRecentlyOpened()) {
			// Reset per entry so a file that fails or is not a review leaves it null and is
			// skipped below.
			Review review=null;
			// A fresh loader per file, because a loader keeps the state of the file it last loaded
			// and the button below keeps this one for reuse.
			ILoad loader=DataIOController.getLoadImplementation();			
			final File file=new File(uri);
			try {
				loader.Load(file);
				switch(loader.getFileType()){
					case review:
						review=loader.reviewImport();
						break;
					case reviewsave:
						review=loader.reviewLoad();
						break;
					default:
						break;
				}
			} catch (InvalidXML e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// review is assigned more than once and so cannot be captured by the anonymous
			// listener; this final copy can, and file is final for the same reason.
			final Object loadObj=review;
			if(loadObj!=null){	
				MultiButton mb=new MultiButton(review.getName(),file.getName(),null);
				recently.add(mb);
				mb.addActionListener(new ActionListener() {
						@Override
		                public void actionPerformed(ActionEvent e) {
							// Passes the already loaded object, so the open pane shows it without
							// parsing the file again.
							openmode(file,loader,loadObj);
						}
				});
			}
		}
	}

	/**
	 * Parses the file through setFile, which picks heading, text and buttons by file type, then
	 * shows that pane in place of the task page; validate and repaint are needed because the child
	 * set changed.
	 */
	public void openmode(File file) {
		remove(mainpanel);
		openpanel.setFile(file);
		add(openpanel);
		validate();
		repaint();
	}
	
	/**
	 * Shows the open pane for an object loaded elsewhere; setLoader changes what is shown only for
	 * a non-null Review.
	 */
	public void openmode(File file, ILoad loader,Object loadObj) {
		remove(mainpanel);
		openpanel.setLoader(file,loader, loadObj);
		add(openpanel);
		validate();
		repaint();
	}
	
	/**
	 * Returns to the task page and reloads the recent list so files added by the open pane buttons
	 * appear; every recent file is parsed again on each call.
	 */
	public void initmode() {
		remove(openpanel);
		add(mainpanel);
		initRecent();
		validate();
		repaint();
	}

	public void addModeChooseListener(ModeChooseListener listener) {
		listeners.add(listener);
	}

	public void removeModeChooseListener(ModeChooseListener listener) {
		listeners.remove(listener);
	}
	/**
	 * Each fire method calls one callback on every listener in the order they were added.
	 */
	protected void fireOpenScheduleSelected(Review review) {
		Iterator<ModeChooseListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()) {
			itListeners.next().openScheduleSelected(review);
		}
	}

	protected void fireOpenProtocolSelected(Review review) {
		Iterator<ModeChooseListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()) {
			itListeners.next().openProtocolSelected(review);
		}
	}

	protected void fireNewScheduleSelected() {
		Iterator<ModeChooseListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()) {
			itListeners.next().newScheduleSelected();
		}
	}

	protected void fireOpenCatalogStoreSelected() {
		Iterator<ModeChooseListener> itListeners = listeners.iterator();
		while(itListeners.hasNext()) {
			itListeners.next().openCatalogStoreSelected();
        }
	}

	/**
	 * Inner and non-static, so its buttons can call initmode and the fire methods of the enclosing
	 * pane. It keeps the current file and loaded object between setFile or setLoader and a button
	 * press.
	 */
	class ModeOpenPane extends JPanel{

		private ModeSeparator infosep=new ModeSeparator();
		/**
		 * Capping the maximum at the preferred size keeps BoxLayout from stretching the text to
		 * fill spare height; the vertical glue takes that space instead.
		 */
		private JEditorPane infodesc=new JEditorPane() {				
			@Override
            public Dimension getMaximumSize() {
				return getPreferredSize();
			}
		};
		private JPanel openbuttonpanel=new JPanel();
		private MultiButton openReview = new MultiButton(
				LanguageController.getString("gui_modechoose_open_review"),
				LanguageController.getString("gui_modechoose_open_review_desc"),
				"moderator");
		private MultiButton openProtocol = new MultiButton(
				LanguageController.getString("gui_modechoose_open_protocol"),
				LanguageController.getString("gui_modechoose_open_protocol_desc"),
				"scribe");
		private MultiButton importCatalog = new MultiButton(
				LanguageController.getString("gui_modechoose_import_catalog"),
				LanguageController.getString("gui_modechoose_import_catalog_desc"),
				"catalogstore");
		
		/**
		 * Holds a Review, a Catalog or the aspects result, depending on the loaded type; each
		 * button casts it, which matches because only the buttons for that type are made visible.
		 */
		private Object loadObj;
		private File file;
		
		public ModeOpenPane(){
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			setOpaque(false);

			int border = 100;
			setBorder(new EmptyBorder(border,border,border,border));
			
			openbuttonpanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			openbuttonpanel.setLayout(new BoxLayout(openbuttonpanel, BoxLayout.Y_AXIS));
			openbuttonpanel.setOpaque(false);
			openReview.setAlignmentX(Component.CENTER_ALIGNMENT);
			openbuttonpanel.add(openReview);
			openProtocol.setAlignmentX(Component.CENTER_ALIGNMENT);
			openbuttonpanel.add(openProtocol);
			importCatalog.setAlignmentX(Component.CENTER_ALIGNMENT);
			openbuttonpanel.add(importCatalog);
			
			add(infosep);
			infodesc.setBorder(new EmptyBorder(10,border,10,border));
			infodesc.setContentType("text/html");
			// Disabled so the text cannot be edited; the disabled color is set to black so it
			// stays readable.
			infodesc.setEnabled(false);
			infodesc.setOpaque(false);
			infodesc.setDisabledTextColor(Color.black);
			Font font=ResourceController.getFont();
			// The int overload sets the style and the float overload the size, giving bold 14
			// point; the rule below feeds the same values to the HTML body, for example font-size:
			// 14pt.
			font=font.deriveFont(Font.BOLD);
			font=font.deriveFont(14f);
		    String bodyRule = "body { font-family: " + font.getFamily() + "; " +
		            "font-size: " + font.getSize() + "pt; font-weight: bold;}";
		    ((HTMLDocument)infodesc.getDocument()).getStyleSheet().addRule(bodyRule);
			add(infodesc);        
			add(openbuttonpanel);
			JPanel bottompanel=new JPanel();
			bottompanel.setOpaque(false);
			bottompanel.setLayout(new BoxLayout(bottompanel, BoxLayout.X_AXIS));
			MultiButton backbutton=new MultiButton(LanguageController.getString("gui_modechoose_back"),null,"back");
			bottompanel.add(backbutton);
			bottompanel.add(Box.createHorizontalGlue());			
			add(Box.createVerticalGlue());			
			add(bottompanel);
			
			openReview.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent arg0) {					
					// Records the file, restores the task page with its refreshed recent list, and
					// only then tells listeners, so the task page is already back in place when
					// they react.
					ConfigurationController.addRecentlyOpened(file.toURI());
					initmode();					
					fireOpenScheduleSelected((Review)loadObj);
				}
			});

			openProtocol.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent arg0) {
					ConfigurationController.addRecentlyOpened(file.toURI());
					initmode();
					fireOpenProtocolSelected((Review)loadObj);
				}
			});

			importCatalog.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent arg0) {
					// A catalog is added to the store and is not recorded as recently opened.
					DataIOController.getCatalogStore().add(((Catalog)loadObj));
					initmode();
					fireOpenCatalogStoreSelected();
				}
			});

			backbutton.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent arg0) {
					initmode();					
				}
			});
		}
		
		/**
		 * Each show method hides everything first and then reveals only the buttons for its case,
		 * so buttons from the previous file never stay visible.
		 */
		private void hideAllButtons(){
			for (Component c : openbuttonpanel.getComponents()) {
				c.setVisible(false);
			}
		}
		
		/**
		 * The type returned by Load picks both the import method that fills loadObj and the show
		 * method that sets up the pane; aspects and unknown types show text with no open buttons,
		 * leaving only the back button.
		 */
		public void setFile(File file){
			this.file=file;
			ILoad loader;
			loader = DataIOController.getLoadImplementation();
			try {
				FileType type=loader.Load(file);

				switch(type){
					case review:
						loadObj=loader.reviewImport();
						showReview();
						break;
					case reviewsave:
						loadObj=loader.reviewLoad();
						showReview();
						break;
					case catalog:
						loadObj=loader.catalogImport();
						showCatalog();
						break;
					case aspects:
						loadObj=loader.aspectsImport();
						showAspects();
						break;
					default:
						showInvalid();
				}
			} catch (InvalidXML e) {
				showInvalid();
			}catch (IOException e) {
				showInvalid();
			}
		}

		public void showReview(){
			infosep.setHeading(LanguageController.getString("gui_modechoose_open_mode_review_heading"));
			infodesc.setText(LanguageController.getString("gui_modechoose_open_mode_review_desc"));
			hideAllButtons();
			openReview.setVisible(true);
			openProtocol.setVisible(true);
		}

		public void showCatalog(){
			infosep.setHeading(LanguageController.getString("gui_modechoose_open_mode_catalog_heading"));
			infodesc.setText(LanguageController.getString("gui_modechoose_open_mode_catalog_desc"));
			hideAllButtons();
			importCatalog.setVisible(true);
		}
		
		public void showInvalid(){
			infosep.setHeading(LanguageController.getString("gui_modechoose_open_mode_invalid_heading"));
			infodesc.setText(LanguageController.getString("gui_modechoose_open_mode_invalid_desc"));
			hideAllButtons();
		}
		
		public void showAspects(){
			infosep.setHeading(LanguageController.getString("gui_modechoose_open_mode_aspects_heading"));
			infodesc.setText(LanguageController.getString("gui_modechoose_open_mode_aspects_desc"));
			hideAllButtons();
		}
		
		/**
		 * A null object leaves the pane as it was; any other object is stored, but only a Review
		 * sets the review heading, text and the two open buttons, and initRecent passes only
		 * reviews.
		 */
		public void setLoader(File file, ILoad loader, Object loadObj) {
			if(loadObj!=null){
				this.file=file;
				this.loadObj=loadObj;
				if(loadObj instanceof Review){
					infosep.setHeading(LanguageController.getString("gui_modechoose_open_mode_review_heading"));
					infodesc.setText(LanguageController.getString("gui_modechoose_open_mode_review_desc"));
					hideAllButtons();
					openReview.setVisible(true);
					openProtocol.setVisible(true);
				}
			}			
		}		
	}	
}
