/*
 * Lists the review's meetings, one per row, using the shared meeting cell renderer and editor.
 * setReview loads the list model from the review's meeting list. proceed blocks moving on with a
 * message while the review has no meetings.
 */
package gui.schedule;

import controller.LanguageController;

import data.Meeting;
import data.Review;

import gui.CenterPane;
import gui.MeetingListCellEditor;
import gui.MeetingListCellRenderer;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.ToolList;

public class MeetingsPane extends CenterPane {

	private AbstractListModel<Meeting> meetingModel = new AbstractListModel<Meeting>();
	private EnhancedListScrollPane meetingList = new EnhancedListScrollPane (new ToolList(meetingModel));

	public MeetingsPane() {
		super();
		// One row with any number of columns, so the single list fills the page.
		setLayout(new GridLayout(1,0));

		meetingList.getList().setCellRenderer(new MeetingListCellRenderer());
		meetingList.setCellEditor(new MeetingListCellEditor());
		meetingList.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));

		add(meetingList);
	}

	public boolean proceed() {
		// The check reads the review's meeting list, not the list model.
		if(review.getMeetingList().isEmpty()){
			JOptionPane.showMessageDialog(this, LanguageController.getString("gui_schedule_meetings_empty"));
			return false;
		}
		return true;
	}

	@Override
	public void setReview(Review review) {
		super.setReview(review);
		meetingModel.setList(review.getMeetingList());
	}

}
