/*
 * Edits one Finding inside a list: a severity combo box and description on the left, references as
 * text lines, an aspect list with auto-completion, and the image panel. setReview supplies the
 * aspect suggestions and severity choices, and setMeeting sets the next free finding id. Both must
 * run before editing. getListCellEditorComponent loads the cell's Finding into the widgets, or
 * creates a new Finding when the cell is empty. getCellEditorValue writes the widgets back into
 * that same Finding. Adding an image ends the edit through the editor listeners.
 */
package gui.protocol;

import data.Aspect;
import data.Finding;
import data.Meeting;
import data.Reference;
import data.Review;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.CheckBoxStringEditor;
import org.zalvetix.rock.CheckBoxStringRenderer;
import org.zalvetix.rock.InlineEditList;
import org.zalvetix.rock.TextArea;
import org.zalvetix.rock.TextField;

public class FindingListCellEditor extends AbstractListCellEditor
{
	private Review review;
	private Finding finding;
	private Meeting meeting;
	/**
	 * Id given to the next Finding created for an empty cell.
	 */
	private int id = 1;
	private TextArea descriptionarea = new TextArea("description");
	private SeverityModel severitymodel = new SeverityModel();
	private JComboBox severitiesbox = new JComboBox(severitymodel)
	{
		@Override
		public Dimension getMaximumSize()
		{
			return super.getPreferredSize();
		}
	};
	/**
	 * For a new finding, the list this model holds is handed to the Finding as its reference list.
	 */
	private AbstractListModel<Reference> referenceModel = new AbstractListModel<Reference>(new ArrayList<Reference>());
	/**
	 * Suggestions offered by the aspect auto-complete field; filled from the review.
	 */
	private AbstractListModel<Aspect> globalAspects = new AbstractListModel<Aspect>();
	/**
	 * Holds the edited finding's aspect list. For a new finding, its list becomes the Finding's
	 * aspect list.
	 */
	private AbstractListModel<Aspect> aspectModel = new AbstractListModel<Aspect>();
	private JTextArea referenceArea = new JTextArea(5,30)
	{
		@Override
		public Dimension getPreferredSize()
		{
			// Fixed width of 300 with the natural height, so the text area and the aspect list get
			// equal columns.
			return new Dimension(300, super.getPreferredSize().height);
		}
	};
	private InlineEditList aspectList = new InlineEditList(aspectModel)
	{
		@Override
		public Dimension getPreferredSize()
		{
			return new Dimension(300, super.getPreferredSize().height);
		}
	};
	private AspectAutoField aspectAutoField = new AspectAutoField(globalAspects);
	private ExternalImagePanel imagepanel = new ExternalImagePanel(true);
	/**
	 * Both panels are not double-buffered: the overlay is painted by the list's viewport, outside
	 * Swing's buffered painting, where a buffered panel would disturb the window's paint.
	 */
	JPanel entries = new JPanel(false);
	public FindingListCellEditor()
	{
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		entries.setLayout(new BoxLayout(entries,BoxLayout.X_AXIS));
		descriptionarea.setLineWrap(true);

		aspectList.setCellEditor(aspectAutoField);
		aspectList.setAddActive(true);

		JPanel sevboxdescpanel = new JPanel(false);
		sevboxdescpanel.setLayout(new BoxLayout(sevboxdescpanel,BoxLayout.Y_AXIS));
		sevboxdescpanel.add(severitiesbox);
		sevboxdescpanel.add(new JScrollPane(descriptionarea));
		entries.add(sevboxdescpanel);

		entries.add(Box.createHorizontalStrut(10));
		setBorder(new EmptyBorder(5,5,5,5));

		JScrollPane referenceScroll = new JScrollPane(referenceArea);
		entries.add(referenceScroll);

		entries.add(Box.createHorizontalStrut(10));

		JScrollPane aspscroll = new JScrollPane(aspectList,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		aspscroll.setBorder(BorderFactory.createTitledBorder("Aspekte"));
		referenceScroll.setBorder(BorderFactory.createTitledBorder("Referenzen"));
		entries.add(aspscroll);
		entries.add(imagepanel);
		add(entries);
		// An image added through the panel ends the edit, so the list takes the finding back right
		// away.
		imagepanel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				fireEditingStopped(new ChangeEvent(this));
			}
		});
	}
	//Combo box model holding the selected severity
	class SeverityModel extends AbstractListModel<String> implements ComboBoxModel
	{
		Object selected = null;
		public Object getSelectedItem()
		{
			return selected;
		}
		public void setSelectedItem(Object anItem)
		{
			selected = anItem;
		}
	}
	/**
	 * Both models are refilled from the review, so later edits offer that review's aspects and
	 * severities.
	 */
	public void setReview(Review review)
	{
		this.review = review;
		globalAspects.setList(review.getAspects());
		System.out.println(review.getAspects().size());
		severitymodel.setList(review.getSeveritiesList());
	}
	public void setMeeting(Meeting meeting)
	{
		this.meeting = meeting;
		// Next id is one above the highest in the meeting's protocol. Ids 3 and 7 give 8, and no
		// protocol gives 1.
		id = 0;
		if(meeting.getProtocol() != null)
			for(Finding find : meeting.getProtocol().getFindingList())
			{
				id = Math.max(find.getId(),id);
			}
		id++;
	}
	/**
	 * Takes no argument: it re-reads the aspects of the review stored by the other setReview,
	 * which must have been called first.
	 */
	public void setReview()
	{
		this.review = review;
		globalAspects.setList(review.getAspects());
	}
	private String getAspectString(Object o)
	{
		// Aspects are shown by their directive; any other object makes the cast throw.
		return ((Aspect)o).getDirective();
	}
	class AspectCheckBoxRenderer extends CheckBoxStringRenderer
	{
		@Override
		protected String getString(Object o)
		{
			return getAspectString(o);
		}
	}
	class AspectCheckBoxEditor extends CheckBoxStringEditor
	{
		@Override
		protected String getString(Object o)
		{
			return getAspectString(o);
		}
	}
	@Override
	public JComponent getListCellEditorComponent(JList list, Object value, int index, boolean isSelected)
	{
		// The previous finding's external image count, used below to see whether the image panel
		// must change place.
		int oldrefsize = 0;
		if(finding != null)
			oldrefsize = finding.getExternalReferenceList().size();
		if(value != null)
		{
			finding = (Finding)value;
			referenceModel.setList(finding.getReferenceList());
			aspectModel.setList(finding.getAspectList());
			descriptionarea.setText(finding.getDescription());
			severitiesbox.setSelectedItem(finding.getSeverity());
			StringBuffer reftext = new StringBuffer();
			for(Reference ref : finding.getReferenceList())
				reftext.append(ref.toString() + "\n");
			referenceArea.setText(reftext.toString());
		}else
		{
			referenceModel.setList(new ArrayList<Reference>());
			aspectModel.setList(new ArrayList<Aspect>());
			descriptionarea.setText("");
			severitiesbox.setSelectedIndex(-1);
			// An empty cell gets a fresh Finding with the current id, and id moves on. With id 8,
			// the new finding is 8 and the next one will be 9, whether or not this one is kept.
			finding = new Finding(aspectModel.getList(), "", id, referenceModel.getList(), "");
			id++;
			referenceArea.setText("");
		}
		imagepanel.setFinding(finding);
		int newrefsize = finding.getExternalReferenceList().size();
		// When a finding with images replaces one without, the panel moves from the row onto its
		// own line below, for example from 0 images to 2. It moves back when the count drops to 0.
		if(oldrefsize == 0 && newrefsize > 0)
		{
			entries.remove(imagepanel);
			add(imagepanel);
			validate();
		}else if(oldrefsize > 0 && newrefsize == 0)
		{
			remove(imagepanel);
			entries.add(imagepanel);
			validate();
		}
		return this;
	}
	@Override
	public void cancelCellEditing()
	{
	}
	class ReferenceEditor extends AbstractListCellEditor
	{
		/**
		 * The editor's value is rebuilt from this field's text each time it is asked for.
		 */
		private TextField field = new TextField("reference",15);
		public ReferenceEditor()
		{
			setLayout(new FlowLayout());
			add(field);
		}
		@Override
		public JComponent getListCellEditorComponent(JList list, Object value,int index, boolean isSelected)
		{
			if(value != null )
				field.setText(((Reference)value).toString());
			else
				field.setText("");
			return this;
		}
		@Override
		public void cancelCellEditing()
		{
		}
		@Override
		public Object getCellEditorValue()
		{
			return new Reference(field.getText());
		}
		@Override
		public boolean stopCellEditing()
		{
			return true;
		}
	}
	@Override
	public Object getCellEditorValue()
	{
		// No selection is stored as an empty severity.
		if(severitiesbox.getSelectedItem() != null)
			finding.setSeverity((String)severitiesbox.getSelectedItem());
		else
			finding.setSeverity("");
		finding.setDescription(descriptionarea.getText());
		// The reference list is rebuilt from scratch, one Reference per non-empty line. The text
		// "a\n\nb" gives two references.
		finding.getReferenceList().clear();
		// An empty line, as the empty text's one entry, makes no Reference.
		String[] refsplit = referenceArea.getText().split("\n");
		for(int i = 0; i < refsplit.length; i++)
			if(!refsplit[i].isEmpty())
				finding.getReferenceList().add(new Reference(refsplit[i]));
		return finding;
	}
	/**
	 * An aspect still being entered is taken into the finding.
	 */
	@Override
	public boolean stopCellEditing()
	{
		aspectAutoField.stopCellEditing();
		return true;
	}
	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(UIManager.getColor("stripecolor2"));
		g2.fillRect(0,0, getWidth(), getHeight());
		g2.setStroke(new BasicStroke(2f));
		g2.setColor(new Color(200,100,40));
		// A 2-pixel stroke drawn at 1,1 with size reduced by 2 stays inside the component's
		// bounds.
		g2.drawRect(1,1, getWidth()-2, getHeight()-2);
	}
}
