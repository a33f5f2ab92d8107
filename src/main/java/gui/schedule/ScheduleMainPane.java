package gui.schedule;

import controller.AutoSaveController;
import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;

import data.Review;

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

public class ScheduleMainPane extends MainPane {

	GeneralInformationPane generalInfo = new GeneralInformationPane();

	public ScheduleMainPane() {
		super();

		// Leaves the schedule view: resets it, drops the review's auto-save and returns to the
		// main screen.
		timeline.addIcon("open", new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				reset();
				AutoSaveController.removeAutoSave(review);
				fireBackToMain();
			}

		});

		// The order of adding sets the step order. setReview expects generalInfo to be the first
		// step.
		addCenterPane(generalInfo);
		addCenterPane(new MeetingsPane());
		addCenterPane(new AttendeeAspectsPane());
		addCenterPane(new InvitationPane());

		timeline.addIcon("save", new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// The page on screen is taken in first, as leaving it does; where it refuses, its
				// own message shows and nothing is written.
				if (!currentpage.proceed()) return;
				//get file
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
			   javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
			   int returnVal = fc.showSaveDialog(ScheduleMainPane.this);
			   if(returnVal == JFileChooser.APPROVE_OPTION) {
					java.io.File file = fc.getSelectedFile();
					try {
						// The file is added to the recently opened list only if the export returns
						// without an exception; a failure is told to the user.
						DataIOController.getStoreImplementation().reviewExport(file, review);
						ConfigurationController.addRecentlyOpened(file.toURI());
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(ScheduleMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (XMLStreamException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(ScheduleMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (IOException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(ScheduleMainPane.this, LanguageController.getString("gui_error_save"));
					} catch (IncompleteReview e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(ScheduleMainPane.this, LanguageController.getString("gui_error_incomplete"));
					}


			   }
			}

		});

	}

	@Override
	public void setReview(Review review) {
		super.setReview(review);
		// Every newly set review starts again at the first step, the general information pane;
		// reset drops the shown page first, so its check does not hold the new review back.
		reset();
		timeline.activateItem(0);
		toPageConfirm(generalInfo);
	}
}
