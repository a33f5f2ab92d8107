/*
 * Holds the review's recommendation in a text area and offers two outputs for it: a protocol
 * folder and a CSV export of the findings. The folder button lets the user pick a directory, then
 * makeProtocolFolder stores the recommendation in the review and passes the review, its meetings
 * that have a protocol and the signature choice to the output implementation. The CSV button opens
 * an export window on the current meeting's protocol. The review and meeting fields come from
 * CenterPane and are read on each action, and refresh fills the text area from the review.
 */
package gui.protocol;

import com.lowagie.text.DocumentException;

import controller.DataIOController;
import controller.LanguageController;

import data.Meeting;

import gui.CSVExportPane;
import gui.CenterPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Last step of a meeting's session: the review's recommendation, the protocol folder and the
 * export of the findings as CSV.
 */
public class SessionQuitPane extends CenterPane {

	private JTextArea recommendationarea = new JTextArea(7,30);
	private JCheckBox signature = new JCheckBox(LanguageController.getString("gui_protocol_signature"));

	public SessionQuitPane() {
		super();
		setLayout(new BorderLayout());

		recommendationarea.setLineWrap(true);
		JScrollPane recommendationscroll = new JScrollPane(recommendationarea);
		recommendationscroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50), BorderFactory.createTitledBorder(LanguageController.getString("gui_protocol_recommendation"))));
		add(recommendationscroll, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(signature);
		JButton folder = new JButton(LanguageController.getString("gui_protocol_make_folder"));
		buttons.add(folder);
		JButton csv = new JButton(LanguageController.getString("gui_protocol_csv_export"));
		buttons.add(csv);
		add(buttons, BorderLayout.SOUTH);

		folder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// UIManager.put changes a global Swing default, so every file chooser created
				// after this click gets it too.
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				JFileChooser fc = new JFileChooser();
				// The protocol folder is made inside the chosen directory.
				fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (fc.showSaveDialog(SessionQuitPane.this) == JFileChooser.APPROVE_OPTION) {
					makeProtocolFolder(fc.getSelectedFile());
				}
			}
		});

		csv.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The review's severity list goes along with the findings.
				new CSVExportPane(meeting.getProtocol(), review.getSeveritiesList()).setVisible(true);
			}
		});
	}

	/**
	 * Writes the recommendation into the review and the protocol folder, with the review's
	 * meetings that have a protocol, into the directory.
	 * 
	 * @param directory the directory the protocol folder is made in
	 */
	public void makeProtocolFolder(File directory) {
		// The text is stored before writing, so the folder holds the recommendation even if
		// proceed was never called.
		review.setRecommendation(recommendationarea.getText());
		List<Meeting> meetings = new ArrayList<Meeting>();
		// Meetings without a protocol are left out, so with none at all an empty array is passed.
		for (Meeting m : review.getMeetingList()) {
			if (m.getProtocol() != null)
				meetings.add(m);
		}
		try {
			DataIOController.getOutputImplementation().makeProtocolFolder(directory, review, meetings.toArray(new Meeting[0]), signature.isSelected());
		} catch (URISyntaxException e) {
			// Each failure is only printed to the error stream, and the method returns normally.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh() {
		// Overwrites any unsaved text with the review's stored recommendation.
		recommendationarea.setText(review.getRecommendation());
	}

	@Override
	public boolean proceed() {
		review.setRecommendation(recommendationarea.getText());
		return true;
	}
}
