/*
 * Edits one Meeting inside a list as a vertical stack of date, start time, end time and location
 * fields. getListCellEditorComponent loads the given meeting, or a new Meeting when the value is
 * null, into the fields and keeps it; stopCellEditing accepts only when the three date and time
 * fields have no parse error; getCellEditorValue then writes the fields back into that kept
 * Meeting and returns it. getListCellEditorComponent must therefore run before getCellEditorValue.
 */
package gui;

import controller.LanguageController;

import data.Meeting;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JList;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.FormattedTextField;
import org.zalvetix.rock.TextField;
import org.zalvetix.util.ComplexDateFormat;

public class MeetingListCellEditor extends AbstractListCellEditor
{
	private FormattedTextField datefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getDateInstance()),
			LanguageController.getString("gui_meetingeditor_planned_date"), 20);
	private FormattedTextField starttimefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getTimeInstance()),
			LanguageController.getString("gui_meetingeditor_star_time"), 20);
	private FormattedTextField endtimefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getTimeInstance()),
			LanguageController.getString("gui_meetingeditor_end_time"), 20);
	private TextField locationfield = new TextField(
			LanguageController.getString("gui_meetingeditor_location"), 20);

    private Meeting meeting;

	public MeetingListCellEditor()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// An alignment of 0.5 centres each field horizontally in the BoxLayout; the 10-pixel rigid
		// areas space the fields vertically.
		datefield.setAlignmentX(0.5f);
		add(datefield);
		add(Box.createRigidArea(new Dimension(0, 10)));

		starttimefield.setAlignmentX(0.5f);
		add(starttimefield);
		add(Box.createRigidArea(new Dimension(0, 10)));

		endtimefield.setAlignmentX(0.5f);
		add(endtimefield);
		add(Box.createRigidArea(new Dimension(0, 10)));

		locationfield.setAlignmentX(0.5f);
		add(locationfield);
		add(Box.createRigidArea(new Dimension(0, 10)));
	}

	public JComponent getListCellEditorComponent(JList list, Object value, int index, boolean isSelected)
	{
		if (value != null)
		{
			meeting = (Meeting) value;
			datefield.setValue(meeting.getPlannedDate());
			starttimefield.setValue(meeting.getPlannedStart());
			endtimefield.setValue(meeting.getPlannedEnd());
			locationfield.setText(meeting.getPlannedLocation());
		}
		else
		{
			// A null value means a new entry: a blank Meeting is created and all fields are
			// cleared.
			meeting = new Meeting();
			datefield.setText(null);
			starttimefield.setText(null);
			endtimefield.setText(null);
			locationfield.setText(null);
		}
		return this;
	}

	/**
	 * Nothing to undo: field contents reach the meeting only in getCellEditorValue.
	 */
	public void cancelCellEditing()
	{
	}

	public Object getCellEditorValue()
	{
		// Writes back into the same object that was loaded, so the edited meeting is changed in
		// place; the casts rely on the date and time formats yielding Date values.
		meeting.setPlannedDate((Date)datefield.getValue());
		meeting.setPlannedStart((Date)starttimefield.getValue());
		meeting.setPlannedEnd((Date)endtimefield.getValue());
		meeting.setPlannedLocation(locationfield.getText());
		return meeting;
	}

	public boolean stopCellEditing()
	{
		// Only the formatted fields are checked; the location is free text and cannot fail.
		if (!datefield.hasError() && !starttimefield.hasError() && !endtimefield.hasError())
			return true;
		else
			return false;
	}
}
