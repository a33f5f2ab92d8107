package gui.protocol;

import data.Finding;
import data.Review;

import gui.CenterPane;

import java.awt.GridLayout;

import javax.swing.BorderFactory;

import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.ToolList;

/**
 * Step that lists the findings of the chosen meeting's protocol; they are added, edited and
 * removed through the list tools.
 */
public class ProtocolPane extends CenterPane {

	private AbstractListModel<Finding> findingModel = new AbstractListModel<Finding>();
	private EnhancedListScrollPane findingList = new EnhancedListScrollPane(new ToolList(findingModel));
	private FindingListCellEditor findingEditor = new FindingListCellEditor();

	public ProtocolPane() {
		super();
		// One row, so the finding list fills the whole pane.
		setLayout(new GridLayout(1,0));

		findingList.getList().setCellRenderer(new ProtocolListCellRenderer());
		findingList.setCellEditor(findingEditor);
		findingList.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));

		add(findingList);
	}

	/**
	 * Findings are optional, so the user may always go on.
	 */
	public boolean proceed() {
		return true;
	}

	@Override
	public void setReview(Review review) {
		super.setReview(review);
		findingEditor.setReview(review);
	}

	/**
	 * Shows the findings of the meeting's protocol; ProtocolInformationPane, the page before,
	 * gives the meeting a protocol if it has none.
	 */
	@Override
	public void refresh() {
		if (meeting != null && meeting.getProtocol() != null) {
			findingEditor.setMeeting(meeting);
			findingModel.setList(meeting.getProtocol().getFindingList());
		}
	}
}
