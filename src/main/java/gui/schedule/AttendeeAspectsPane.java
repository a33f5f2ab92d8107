/*
 * Lets the user give review aspects to reviewers. The left column lists the review's attendees;
 * the right column shows the aspect tree for a selected reviewer, with a button that assigns a
 * whole catalog. Selecting an attendee tells the tree model whose aspect list to show and edit,
 * and swaps the right panel between the tree and a notice for attendees who are not reviewers.
 * setReview supplies the tree root and the attendee list, and proceed merges the aspects of all
 * attendees into the review.
 */
package gui.schedule;

import controller.LanguageController;
import controller.LogicController;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Review;
import data.Role;

import gui.CenterPane;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.ToolList;
import org.zalvetix.tuple.Pair;

/**
 * The Class AttendeeAspectsPane,
 * the panel where aspects of the review are assigned to its reviewers.
 */
public class AttendeeAspectsPane extends CenterPane{
	
	/** The attendee list of the current available attendees. */
	private AbstractListModel<Attendee> attendeeModel=new AbstractListModel<Attendee>();
	private EnhancedListScrollPane attendeeList=new EnhancedListScrollPane(new ToolList(attendeeModel));
	
	/** The tree with aspects for an reviewers interest */
	private AttendeeAspectTreeModel attendeeAspectTreeModel = new AttendeeAspectTreeModel();
	private JTree attendeeAspectTree = new JTree();
	private JScrollPane aspectScroll=new JScrollPane(attendeeAspectTree);
	
	/** The panel showing either the aspect tree or a notice for non-reviewers. */
	private JPanel aspectPanel=new JPanel();
	private JPanel noReviewerPanel=new JPanel();

	
	
	/**
	 * Instantiates a new attendee aspects pane.
	 */
	public AttendeeAspectsPane() {
		super();
		// Zero rows and two columns, so the attendee list and aspectPanel share the width equally.
		setLayout(new GridLayout(0,2));
		setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
		
		noReviewerPanel.setLayout(new BoxLayout(noReviewerPanel,BoxLayout.Y_AXIS));
		JLabel noReviewerLabel=new JLabel(LanguageController.getString("gui_schedule_no_reviewer"));
		noReviewerLabel.setAlignmentX(0.5f);
		noReviewerPanel.add(Box.createVerticalGlue());
		noReviewerPanel.add(noReviewerLabel);
		noReviewerPanel.add(Box.createVerticalGlue());
		
		attendeeList.getList().setCellRenderer(new AttendeeCellRenderer());
		attendeeList.setCellEditor(new AttendeeListCellEditor());

		add(attendeeList);
		add(aspectPanel);
		
		aspectPanel.setLayout(new BoxLayout(aspectPanel,BoxLayout.Y_AXIS));
		JButton asignbutton = new JButton(LanguageController.getString("gui_schedule_attendee_asign"));
		asignbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(attendeeAspectTree.getSelectionPath());
				// The root, the catalog store, is no pair and assigns nothing.
				if (attendeeAspectTree.getSelectionPath()!=null && attendeeAspectTree.getSelectionPath().getLastPathComponent() instanceof Pair) {
				// Only catalog nodes start an assignment; with a category or aspect selected, the
				// button does nothing.
				Object selected=((Pair) attendeeAspectTree.getSelectionPath().getLastPathComponent()).snd();
				if (selected instanceof Catalog ) {
					LogicController.assignAspects(review,(Catalog) selected);
					Attendee att=(Attendee) attendeeList.getList().getSelectedValue();
					// The selected reviewer's rows are refreshed so the ticks show whatever
					// assignAspects changed.
					if (att!=null && att.getRole()==Role.reviewer) {
						attendeeAspectTreeModel.selectAttendee(att);
					}
				}
				}
			}
		});
		aspectPanel.add(asignbutton);
		attendeeList.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		attendeeList.getList().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				Attendee att=(Attendee) attendeeList.getList().getSelectedValue();
				if (att!=null && att.getRole()==Role.reviewer) {
					attendeeAspectTreeModel.selectAttendee(att);
					// aspectPanel holds the button at index 0 and either aspectScroll or
					// noReviewerPanel at index 1. Swapping only when the shown panel differs
					// avoids needless relayouts.
					if(aspectPanel.getComponent(1)!=aspectScroll) {
						aspectPanel.remove(1);
						aspectPanel.add(aspectScroll);
						aspectPanel.validate();
						aspectPanel.repaint();						
					}
				} else {
					if(aspectPanel.getComponent(1)==aspectScroll) {
						aspectPanel.remove(1);
						aspectPanel.add(noReviewerPanel);
						aspectPanel.validate();
						aspectPanel.repaint();						
					}

				}
			}
		});
	
		aspectPanel.setBorder(BorderFactory.createEmptyBorder(0,25 , 0, 0));
		attendeeAspectTree.setModel(attendeeAspectTreeModel);
		attendeeAspectTree.setCellRenderer(new AttendeeAspectTreeCellRenderer());
		attendeeAspectTree.setCellEditor(new AttendeeAspectTreeCellEditor());
		attendeeAspectTree.setEditable(true);
		// This registration lets JTree show the tooltips that the renderer sets on aspect rows.
		ToolTipManager.sharedInstance().registerComponent(attendeeAspectTree);
		
		// Index 1 shows the notice until a reviewer is selected.
		aspectPanel.add(noReviewerPanel);
	}


	@Override
	/**
	 * collects the aspects of all attendees into the review and checks, that there is at least one attendee
	 */
	public boolean proceed() {
		// Rebuilt from scratch on every call as the union of all attendees' aspects, in attendee
		// order and without duplicates. For aspect lists [A, B] and [B, C], the review ends with
		// [A, B, C].
		review.getAspects().clear();
		for(Attendee att: review.getAttendeeList()) {
			for(Aspect asp: att.getAspectsList()) {
				if(!review.getAspects().contains(asp)) {
					review.getAspects().add(asp);
				}
			}
		}
		// The check runs after the rebuild, so with no attendees the review's aspects stay cleared
		// and the page refuses to proceed.
		if(review.getAttendeeList().isEmpty()) {
			JOptionPane.showMessageDialog(this, LanguageController.getString("gui_schedule_attendee_empty"));
			return false;
		}
		return true;

	}


	@Override
	/**
	 * shows the catalogs and attendees of the given review.
	 */
	public void setReview(Review review) {
		super.setReview(review);
		// A new root makes the tree model fire a structure change. activeAspects keeps its earlier
		// list until a reviewer is selected.
		attendeeAspectTreeModel.setRoot(new ReviewCatalogStore(review));
		attendeeModel.setList(review.getAttendeeList());
	}



}
