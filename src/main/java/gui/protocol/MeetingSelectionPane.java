/*
 * One step of the protocol workflow: lists the review's meetings and lets the user pick one.
 * proceed hands the selection to the main pane and reports true. With nothing selected, it shows a
 * message and reports false.
 */
package gui.protocol;

import controller.LanguageController;

import data.Meeting;
import data.Review;

import gui.CenterPane;
import gui.MeetingListCellEditor;
import gui.MeetingListCellRenderer;

import java.awt.GridLayout;

import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.ToolList;

public class MeetingSelectionPane extends CenterPane
{
	private ProtocolMainPane mainpane;
	private AbstractListModel<Meeting> meetingModel = new AbstractListModel<Meeting>();
	private EnhancedListScrollPane meetingList = new EnhancedListScrollPane(new ToolList(meetingModel));
	public MeetingSelectionPane(ProtocolMainPane mainpane)
	{
		setLayout(new GridLayout(1,0));
		this.mainpane = mainpane;
		meetingList.setBorder(new EmptyBorder(50,50,50,50));
		meetingList.getList().setCellRenderer(new MeetingListCellRenderer());
		meetingList.setCellEditor(new MeetingListCellEditor());
		add(meetingList);
	}
	@Override
	public void setReview(Review review)
	{
		super.setReview(review);
		// The model is given the review's own meeting list.
		meetingModel.setList(review.getMeetingList());
	}
	@Override
	public boolean proceed()
	{
		System.out.println(meetingList.getList().getSelectedValue());
		// A false return tells the caller not to move on from this step.
		if(meetingList.getList().getSelectedValue() != null)
		{
			mainpane.setMeeting((Meeting)meetingList.getList().getSelectedValue());
			return true;
		}else
		{
			JOptionPane.showMessageDialog(this, LanguageController.getString("gui_protocol_no_meeting_selected"));
			return false;
		}
	}
}
