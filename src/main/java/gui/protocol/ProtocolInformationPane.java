package gui.protocol;

import controller.LanguageController;

import data.Attendee;
import data.Duration;
import data.Meeting;
import data.Protocol;
import data.Review;

import gui.CenterPane;
import gui.schedule.AttendeeListCellEditor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.DualInlineOverlayList;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.FormattedTextField;
import org.zalvetix.rock.TextField;
import org.zalvetix.tuple.Triple;
import org.zalvetix.util.ComplexDateFormat;
import org.zalvetix.util.DurationFormat;

/**
 * This pane display all information of the meeting.
 * 
 */
public class ProtocolInformationPane extends CenterPane {

	/**
	 * Field for the date of the protocol
	 */
	private FormattedTextField datefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getDateInstance()), "", 10);
	/**
	 * Field for the start time of the protocol
	 */
	private FormattedTextField starttimefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getTimeInstance()), "", 5);
	/**
	 * Field for the end time of the protocol
	 */
	private FormattedTextField endtimefield = new FormattedTextField(
			new ComplexDateFormat(DateFormat.getTimeInstance()), "", 5);
	/**
	 * Field for the location of the protocol
	 */
	private TextField locationfield = new TextField("", 20);
	/**
	 * Area for the impression of the protocol
	 */
	private JTextArea impressionarea = new JTextArea();
	/**
	 * List of attendees of the protocol
	 */
	private CheckTextListModel<Attendee, Duration> attendeeModel = new CheckTextListModel<Attendee, Duration>();
	private DualInlineOverlayList attendeeList = new DualInlineOverlayList(
			attendeeModel);
	private EnhancedListScrollPane attendeeScroll = new EnhancedListScrollPane(
			attendeeList);
	private AttendeeDurationEditor durationeditor = new AttendeeDurationEditor();

	/**
	 * Constructs the Protocol Information Pane
	 */
	public ProtocolInformationPane() {
		// General
		setLayout(new BorderLayout());

		// North panel

		JPanel northpanel = new JPanel(new FlowLayout());
		northpanel.add(new JLabel(LanguageController
				.getString("gui_protocol_date")
				+ ":"));
		northpanel.add(datefield);
		northpanel.add(new JLabel(LanguageController
				.getString("gui_protocol_starttime")
				+ ":"));
		northpanel.add(starttimefield);
		northpanel.add(new JLabel(LanguageController
				.getString("gui_protocol_endtime")
				+ ":"));
		northpanel.add(endtimefield);
		northpanel.add(new JLabel(LanguageController
				.getString("gui_protocol_location")
				+ ":"));
		northpanel.add(locationfield);
		add(northpanel, BorderLayout.NORTH);

		// Center panel
		JPanel centerpanel = new JPanel(new GridLayout(0, 2));

		// setup ListScrollPane
		attendeeScroll.getList().setCellRenderer(new AttendeeDurationRenderer());
		attendeeScroll.setCellEditor(new AttendeeListCellEditor());
		attendeeList.setInlineCellEditor(durationeditor);

		JPanel att = new JPanel(new BorderLayout());
		attendeeScroll.setBorder(BorderFactory
				.createTitledBorder(LanguageController
						.getString("gui_schedule_information_attendees")));
		att.add(attendeeScroll, BorderLayout.CENTER);
		att.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
		centerpanel.add(att);

		JScrollPane impressionscroll = new JScrollPane(impressionarea);
		impressionscroll.setBorder(BorderFactory.createTitledBorder(
				LanguageController.getString("gui_schedule_information_first_impression")));
		JPanel impr = new JPanel(new BorderLayout());
		impr.add(impressionscroll, BorderLayout.CENTER);
		impr.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));
		centerpanel.add(impr);

		add(centerpanel, BorderLayout.CENTER);
	}

	@Override
	public void setMeeting(Meeting meeting) {
		super.setMeeting(meeting);
		// If the meeting has no protocol yet, a new one is attached here, so proceed() can call
		// meeting.getProtocol() without a null check. Date and start time default to now, and end
		// and location come from the plan; the protocol holds them at once, so the review can be
		// saved before the page is left.
		if (meeting.getProtocol() == null) {
			meeting.setProtocol(new Protocol());
			meeting.getProtocol().setDate(new Date());
			meeting.getProtocol().setStart(meeting.getProtocol().getDate());
			meeting.getProtocol().setEnd(meeting.getPlannedEnd());
			meeting.getProtocol().setLocation(meeting.getPlannedLocation());

			// set up list model
			attendeeModel.setHashtable(meeting.getProtocol().getAttendeeTable());

			// writes the given values into GUI
			datefield.setValue(new Date());
			starttimefield.setValue(new Date());
			endtimefield.setValue(meeting.getPlannedEnd());
			locationfield.setText(meeting.getPlannedLocation());
		} else {
			// set up list model
			attendeeModel.setHashtable(meeting.getProtocol().getAttendeeTable());

			// writes the given values into GUI
			datefield.setValue(meeting.getProtocol().getDate());
			// An existing protocol is shown with its saved values, and its attendee table drives
			// which rows are checked.
			starttimefield.setValue(meeting.getProtocol().getStart());
			endtimefield.setValue(meeting.getProtocol().getEnd());
			locationfield.setText(meeting.getProtocol().getLocation());
		}
	}

	@Override
	public void setReview(Review review) {
		super.setReview(review);
		// The review's attendee list gives the rows and the protocol's table from setMeeting gives
		// their checked state and duration, so both must be set before the list shows data.
		attendeeModel.setList(review.getAttendeeList());
		impressionarea.setText(review.getImpression());
	}

	@Override
	public boolean proceed() {
		durationeditor.finishEditing();
		// At least one attendee must be in the protocol's table. Otherwise a message is shown,
		// nothing is written back and the page is not left.
		if (meeting.getProtocol().getAttendeesSize() > 0) {
			// saves the editable information into the meeting object
			meeting.getProtocol().setDate((Date) datefield.getValue());
			// The casts throw ClassCastException if a field holds a value that is not a Date.
			meeting.getProtocol().setStart((Date) starttimefield.getValue());
			meeting.getProtocol().setEnd((Date) endtimefield.getValue());
			meeting.getProtocol().setLocation(locationfield.getText());

			// The impression belongs to the review, not to the protocol.
			review.setImpression(impressionarea.getText());
			return true;
		} else {
			JOptionPane.showMessageDialog(this, LanguageController.getString("gui_protocol_no_attendee_selected"));
			return false;
		}
	}

	/**
	 * Model for the Attendee list. Implements own <code>getElementAt()</code>
	 * and <code>set()</code> methods, which have to build a
	 * <code>Triple&lt;Boolean, Attendee, D&gt;</code> where the
	 * <code>Boolean</code> tells, if the attendee is an attendee of this
	 * meeting and the <code>D</code>-Object is so, if he exists within the
	 * specified <code>Hashtable</code>.
	 * 
	 * @param <T>
	 *            Attendee
	 * @param <D>
	 *            Duration
	 */
	class CheckTextListModel<T, D> extends AbstractListModel<T> {
		/**
		 * Hashtable that associates the attendees with their durations
		 */
		private Hashtable<T, D> table = new Hashtable<T, D>();

		public CheckTextListModel(List<T> list) {
			super(list);
		}

		public CheckTextListModel() {
			super();
		}

		/**
		 * The table is kept by reference, not copied, so every set() call edits the protocol's
		 * attendee table directly.
		 */
		public void setHashtable(Hashtable<T, D> table) {
			this.table = table;
		}

		public Hashtable<T, D> getTable() {
			return table;
		}

		@Override
		public Object getElementAt(int index) {
			// A new Triple is built on every call: (true, attendee, duration) if the attendee is
			// in the table, else (false, attendee, null).
			T key = list.get(index);
			if (table.containsKey(key))
				return new Triple<Boolean, T, D>(true, key, table.get(key));
			else
				return new Triple<Boolean, T, D>(false, key, null);

		}

		@Override
		public Object set(int index, Object value) {
			// Values that are not a Triple are ignored. A checked row with a null duration leaves
			// the table unchanged, because Hashtable rejects null values. An unchecked row is
			// removed. The return value is always null.
			if (value instanceof Triple) {
				boolean fst = (Boolean) ((Triple) value).fst();
				T snd = (T) ((Triple) value).snd();
				D trd = (D) ((Triple) value).trd();
				if (fst) {
					if (trd != null)
						table.put(snd, trd);
				} else {
					table.remove(snd);
				}
				fireContentsChanged(this, index, index);
			}
			return null;
		}
	}

	/**
	 * Renders a <code>Triple&lt;Boolean, Attendee, Duration&gt;</code>
	 * 
	 */
	class AttendeeDurationRenderer extends JComponent implements
			ListCellRenderer {
		private JCheckBox checkbox = new JCheckBox();
		private JLabel name = new JLabel();
		private DurationFormat durparser = new DurationFormat();
		private JFormattedTextField duration = new JFormattedTextField(
				durparser);

		public AttendeeDurationRenderer() {
			setLayout(new FlowLayout());
			checkbox.setOpaque(false);
			add(checkbox);
			add(name);
			add(duration);
			duration.setColumns(5);
		}

		/**
		 * One component serves every row. A value that is not a Triple leaves the previous row's
		 * contents in place.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (value instanceof Triple) {
				boolean fst = (Boolean) ((Triple) value).fst();
				Attendee snd = (Attendee) ((Triple) value).snd();
				Duration trd = (Duration) ((Triple) value).trd();

				checkbox.setSelected(fst);
				name.setText(snd.getName()
						+ " (" + LanguageController.getString("gui_schedule_" + snd.getRole().toString()) + ")");
				// The text is cleared so a duration from the previously rendered row does not
				// carry over.
				if (trd != null)
					duration.setValue(trd);
				else
					duration.setText("");
			}
			return this;
		}
	}

	/**
	 * Editor for <code>Triple&lt;Boolean, Attendee, Duration&gt;</code>
	 * 
	 */
	class AttendeeDurationEditor extends AbstractListCellEditor {
		private JCheckBox checkbox = new JCheckBox();
		private JLabel name = new JLabel();
		private DurationFormat durparser = new DurationFormat();
		private JFormattedTextField duration = new JFormattedTextField(
				durparser);
		/**
		 * This remembers the row being edited. getCellEditorValue reads its attendee, so
		 * getListCellEditorComponent must run first.
		 */
		Triple valuetriple = null;

		private boolean editing = false;

		public AttendeeDurationEditor() {
			setLayout(new FlowLayout());
			// Enabling mouse events lets processMouseEvent receive them without any registered
			// listener.
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			checkbox.setOpaque(false);
			add(checkbox);
			add(name);
			add(duration);
			duration.setColumns(5);
		}

		@Override
		public JComponent getListCellEditorComponent(JList list, Object value,
				int index, boolean isSelected) {
			if (value instanceof Triple) {
				valuetriple = (Triple) value;
				editing = true;

				boolean fst = (Boolean) ((Triple) value).fst();
				Attendee snd = (Attendee) ((Triple) value).snd();
				Duration trd = (Duration) ((Triple) value).trd();

				checkbox.setSelected(fst);
				name.setText(snd.getName()
						+ " (" + LanguageController.getString("gui_schedule_" + snd.getRole().toString()) + ")");
				// The value is cleared, not only the text, so getCellEditorValue does not hand the
				// row edited before's duration to a row that has none.
				if (trd != null)
					duration.setValue(trd);
				else
					duration.setValue(null);
			}
			return this;
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// make it not transparent.
			g.setColor(Color.white);
			// The white fill paints over the list row lying beneath this overlay editor.
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		@Override
		public void cancelCellEditing() {
		}

		@Override
		public Object getCellEditorValue() {
			// An empty field becomes a new Duration, so the returned triple never carries null.
			// Otherwise set() would skip a checked row and it would never enter the table.
			try {
				// Text typed but not yet committed, as when the page is left at once.
				duration.commitEdit();
			} catch (ParseException e) {
			}
			if (duration.getValue() == null)
				duration.setValue(new Duration());
			return new Triple<Boolean, Object, Duration>(checkbox
					.isSelected(), valuetriple.snd(),
					(Duration) duration.getValue());
		}

		@Override
		public boolean stopCellEditing() {
			editing = false;
			return true;
		}

		/**
		 * Ends an edit still open, as a click beside it does, so that leaving the page keeps it.
		 */
		void finishEditing() {
			if (editing) {
				editing = false;
				fireEditingStopped(new ChangeEvent(this));
			}
		}

		@Override
		protected void processMouseEvent(MouseEvent e) {
			super.processMouseEvent(e);
		}
	}

}
