package gui.protocol;

import controller.AutoSaveController;
import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;

import data.Meeting;
import data.Review;

import gui.CenterPane;
import gui.MainPane;

import io.IncompleteReview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.xml.stream.XMLStreamException;

/**
 * Main pane impl. of the PROTOCOL session
 * 
 */
public class ProtocolMainPane extends MainPane {

	private final CenterPane meetingspane = new MeetingSelectionPane(this);

	private Meeting meeting = null;

	/**
	 * Constructs the Protocol Main Pane; builds timeline and adds all sub panes
	 */
	public ProtocolMainPane() {
		super();

		// Leaving discards the state and the autosave of this review before going back to the main
		// screen.
		timeline.addIcon("open", new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				reset();
				AutoSaveController.removeAutoSave(review);
				
				fireBackToMain();
			}
		});
		
		// setReview activates the first timeline item and shows meetingspane first.
		addCenterPane(meetingspane);
		addCenterPane(new ProtocolInformationPane());
		addCenterPane(new ProtocolPane());
		addCenterPane(new SessionQuitPane());
		
		timeline.addIcon("save", new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// The page on screen is taken in first, as leaving it does; where it refuses, its
				// own message shows and nothing is written.
				if (!currentpage.proceed()) return;
				// This is a global UIManager default. It is set before the chooser is built so it
				// applies here, and it also applies to choosers created later.
				UIManager.put("FileChooser.readOnly", Boolean.TRUE); 
				JFileChooser fc = new JFileChooser();
			    int returnVal = fc.showSaveDialog(ProtocolMainPane.this);
			    if (returnVal == JFileChooser.APPROVE_OPTION) {
			        File file = fc.getSelectedFile();
			        
			        //call model and let export the object to the selected place
			        try {
						// Any export failure is printed and told to the user. The file is then not
						// added to the recently opened list.
						DataIOController.getStoreImplementation().reviewExport(file, review);
			        	ConfigurationController.addRecentlyOpened(file.toURI());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(ProtocolMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (XMLStreamException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(ProtocolMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (IOException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(ProtocolMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (IncompleteReview e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(ProtocolMainPane.this, LanguageController.getString("gui_error_incomplete"));
					}
					
			    }
			}
		});	
	}

	public void setReview(Review review){
		super.setReview(review);
		// reset drops the page left on screen, so its check does not hold the new review back.
		reset();
		timeline.activateItem(0);
		toPageConfirm(meetingspane);
	}

	public void setMeeting(Meeting meeting) {
		this.meeting = meeting;
		// Every page receives the meeting, which lets ProtocolInformationPane attach a new
		// protocol if the meeting has none.
		for (CenterPane page : pages) {
			page.setMeeting(meeting);
		}
	}
}
