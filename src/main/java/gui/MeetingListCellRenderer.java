/*
 * Renders a Meeting as one line of label and value pairs for date, start, end, location and
 * comment. The labels are fixed German strings, not looked up through LanguageController. The date
 * uses the default date format and both times the short time format of the default locale.
 */
package gui;

import data.Meeting;

import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JList;

import org.zalvetix.rock.SingleLineListCellRenderer;

public class MeetingListCellRenderer extends SingleLineListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        Meeting meeting = (Meeting) value;
        String[] headings = {
            "Datum: ",
            "Start: ",
            "Ende: ",
            "Ort: ",
            "Kommentar: "
        };
        String[] values = {
            SimpleDateFormat.getDateInstance().format(meeting.getPlannedDate()),
            DateFormat.getTimeInstance(DateFormat.SHORT).format(meeting.getPlannedStart()),
            DateFormat.getTimeInstance(DateFormat.SHORT).format(meeting.getPlannedEnd()),
            meeting.getPlannedLocation(),
            meeting.getComments()
        };
        this.headings = headings;
        this.values = values;
        // The headings and values fields are set first; the values array, not the meeting, is then
        // passed on to the superclass as the cell value.
        return super.getListCellRendererComponent(list, values, index, isSelected, cellHasFocus);
    }
}
