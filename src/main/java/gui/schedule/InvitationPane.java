/*
 * The last scheduling step: the user ticks which meetings and attendees an invitation covers,
 * edits the severity strings, and exports invitations either as a folder or as a zip. The ticked
 * items live in activeMeetings and activeAttendees, which are handed to the checkbox list models
 * as their bool lists. Both export buttons pass arrays built from these two lists, together with
 * the review, to the output implementation. setReview and refresh load the review's meetings,
 * attendees and severities into the three lists, and refresh also drops ticks on items the review
 * no longer holds. proceed never blocks.
 */
package gui.schedule;

import com.lowagie.text.DocumentException;

import controller.DataIOController;
import controller.LanguageController;

import data.Attendee;
import data.Meeting;
import data.Review;

import gui.CenterPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.CheckBoxList;
import org.zalvetix.rock.CheckBoxStringEditor;
import org.zalvetix.rock.CheckBoxStringRenderer;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.ToolList;

public class InvitationPane extends CenterPane {

    /**
     * Ticked meetings. This list is set as the meeting checkbox model's bool list in the
     * constructor, and the export buttons read the ticks only from here.
     */
    private ArrayList<Meeting> activeMeetings = new ArrayList<Meeting>();
    private CheckBoxList<Meeting> meetingsList = new CheckBoxList<Meeting>(new ArrayList<Meeting>());
    /**
     * Ticked attendees, wired and read the same way as activeMeetings.
     */
    private ArrayList<Attendee> activeAttendees = new ArrayList<Attendee> ();
    private CheckBoxList<Attendee> attendeeList = new CheckBoxList<Attendee>(new ArrayList<Attendee>());

    /**
     * Severities are plain strings, edited in place by SeverityEditor.
     */
    private AbstractListModel<String> severitiesModel = new AbstractListModel<String>();
    private EnhancedListScrollPane severitiesScroll = new EnhancedListScrollPane (new ToolList(severitiesModel));


    public InvitationPane(){
        super();

        // Three columns hold, in the order they are added, the meetings, the attendees and the
        // severities.
        JPanel center = new JPanel(new GridLayout(0,3));
        setLayout(new BorderLayout());

        meetingsList.getModel().setBoolList(activeMeetings);
        meetingsList.setCellRenderer(new MeetingCheckBoxRenderer());
        meetingsList.setCellEditor(new MeetingCheckBoxEditor());

        attendeeList.getModel().setBoolList(activeAttendees);
        attendeeList.setCellRenderer(new AttendeeCheckBoxRenderer());
        attendeeList.setCellEditor(new AttendeeCheckBoxEditor());

        JScrollPane meetingscroll = new JScrollPane(meetingsList);
        meetingscroll.setOpaque(false);
        meetingscroll.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50), BorderFactory.createTitledBorder(LanguageController.getString("gui_schedule_active_meetings"))));
        center.add(meetingscroll);
        JScrollPane attendeescroll = new JScrollPane(attendeeList);
        attendeescroll.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50), BorderFactory.createTitledBorder(LanguageController.getString("gui_schedule_active_attendees"))));
        center.add(attendeescroll);


        severitiesScroll.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50), BorderFactory.createTitledBorder(LanguageController.getString("gui_schedule_severities"))));
        severitiesScroll.setCellEditor(new SeverityEditor());
        center.add(severitiesScroll);


        add(center, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton pdffolder = new JButton(LanguageController.getString("gui_schedule_make_inv_folder"));
        buttons.add(pdffolder);
        JButton pdfzip = new JButton(LanguageController.getString("gui_schedule_make_inv_zip"));
        buttons.add(pdfzip);

        pdffolder.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // The read-only flag is put into the global UIManager defaults before the chooser
                // is built, so it applies to this chooser and to any built later.
                UIManager.put("FileChooser.readOnly", Boolean.TRUE);
                   javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
                   // Only directories can be chosen; the chosen one is the target folder handed to
                   // makeInvitationFolder.
                   fc.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
                   int returnVal = fc.showSaveDialog(InvitationPane.this);
                   if(returnVal == JFileChooser.APPROVE_OPTION) {
                        java.io.File file = fc.getSelectedFile();
                        try {
							// Each export takes a snapshot of the current ticks as new arrays;
							// with nothing ticked, empty arrays are passed.
							DataIOController.getOutputImplementation().makeInvitationFolder(file, review, activeMeetings.toArray(new Meeting[0]), activeAttendees.toArray(new Attendee[0]));
						} catch (DocumentException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
						} catch (IOException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
						} catch (URISyntaxException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
						}
                   }
            }
        });

        pdfzip.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                  UIManager.put("FileChooser.readOnly", Boolean.TRUE);
                  javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
                  // The zip export also lets the user pick a directory, and the chosen directory
                  // is what makeInvitationZip receives.
                  fc.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
                  int returnVal = fc.showSaveDialog(InvitationPane.this);
                  if(returnVal == JFileChooser.APPROVE_OPTION) {
                        java.io.File file = fc.getSelectedFile();
                        try {
                            DataIOController.getOutputImplementation().makeInvitationZip(file, review, activeMeetings.toArray(new Meeting[0]), activeAttendees.toArray(new Attendee[0]));
                        } catch (DocumentException e1) {
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
                        } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog(InvitationPane.this, LanguageController.getString("gui_error_write"));
                        }
                  }
           }
       });

        add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public boolean proceed() {
        // This page has no checks, so moving on from it is always allowed.
        return true;
    }

    @Override
    public void setReview(Review review) {
        super.setReview(review);
        // The three list models are loaded from the review's own lists.
        meetingsList.getModel().setList(review.getMeetingList());
        attendeeList.getModel().setList(review.getAttendeeList());
        severitiesModel.setList(review.getSeveritiesList());
    }


    @Override
    public void refresh(){
        // Only ticks of the review on screen stay.
        activeMeetings.retainAll(review.getMeetingList());
        activeAttendees.retainAll(review.getAttendeeList());
        // The models are reloaded after the ticks are trimmed, so each list shows the review's
        // current meetings, attendees and severities.
        meetingsList.getModel().setList(review.getMeetingList());
        attendeeList.getModel().setList(review.getAttendeeList());
        severitiesModel.setList(review.getSeveritiesList());
    }

    private String getMeetingString(Object o){
        // A meeting shows only its planned date, formatted in the default date style of the
        // default locale, so two meetings on the same day look alike.
        return DateFormat.getDateInstance().format(((Meeting)o).getPlannedDate());
    }

    private String getAttendeeString(Object o){
        // An attendee shows only its name.
        return ((Attendee)o).getName();
    }



    /**
     * Each renderer and its matching editor share one string helper, so a row reads the same
     * whether it is shown or being edited.
     */
    class MeetingCheckBoxRenderer extends CheckBoxStringRenderer{
        @Override
        protected String getString(Object o) {
            return getMeetingString(o);
        }
    }

        class MeetingCheckBoxEditor extends CheckBoxStringEditor{
            protected String getString(Object o) {
                return getMeetingString(o);
            }
        }

    class AttendeeCheckBoxRenderer extends CheckBoxStringRenderer{
        @Override
        protected String getString(Object o) {
            return getAttendeeString(o);
        }
    }

    class AttendeeCheckBoxEditor extends CheckBoxStringEditor{
        protected String getString(Object o) {
            return getAttendeeString(o);
        }
    }

    /**
     * A plain text-field editor for one severity string. stopCellEditing always accepts, so any
     * text, including empty text, is taken.
     */
    class SeverityEditor extends AbstractListCellEditor{

        private JTextField field = new JTextField(15);

        public SeverityEditor(){
            setLayout(new BorderLayout());
            add(field, BorderLayout.CENTER);
        }

        @Override
        public void cancelCellEditing() {}

        @Override
        public Object getCellEditorValue() {
            return field.getText();
        }

        @Override
        public boolean stopCellEditing() {
            return true;
        }

        @Override
        public JComponent getListCellEditorComponent(JList list, Object value, int index, boolean isSelected) {
            // The value is cast to String; a null value leaves the field empty.
            field.setText((String) value);
            return this;
        }

    }
}
