/*
 * Shows a review's basic data on a two-column page. The left side holds the review's name,
 * description and comments in a labelled grid. The right side holds the product's name and
 * version, plus a list of references edited through ProductListCellEditor. setReview fills the
 * widgets from the review and hands the product's reference list to the list model. proceed
 * refuses to move on while the name is empty or the product has no references; otherwise it copies
 * the text fields back into the review and product.
 */
package gui.schedule;

import controller.LanguageController;

import data.Reference;
import data.Review;

import gui.CenterPane;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.zalvetix.rock.AbstractListModel;
import org.zalvetix.rock.EnhancedListScrollPane;
import org.zalvetix.rock.SpringUtilities;
import org.zalvetix.rock.ToolList;

public class GeneralInformationPane extends CenterPane {


	private JTextField namefield = new JTextField();
	/**
	 * The maximum height is capped at the preferred height while the width may grow, so a
	 * stretching layout widens the field but never makes it taller.
	 */
	private JTextField productnamefield = new JTextField(){
		@Override
		public Dimension getMaximumSize() {
			return new Dimension(Integer.MAX_VALUE, super.getPreferredSize().height);
		}
	};
	private JTextField productversionfield = new JTextField(){
		@Override
		public Dimension getMaximumSize() {
			return new Dimension(Integer.MAX_VALUE, super.getPreferredSize().height);
		}
	};
	private JTextArea descriptionfield = new JTextArea(7,30);
	private JTextArea commentfield = new JTextArea(7,30);

	/**
	 * Holds the product's references; setReview loads it from
	 * review.getProduct().getReferenceList().
	 */
	private AbstractListModel<Reference> productModel = new AbstractListModel<Reference>();
	private EnhancedListScrollPane productScroll = new EnhancedListScrollPane (new ToolList(productModel));

	public GeneralInformationPane() {
		super();

		// Zero rows means any number of rows in two columns, so the info panel and the product
		// panel sit side by side.
		setLayout(new GridLayout(0,2));

		descriptionfield.setLineWrap(true);
		commentfield.setLineWrap(true);

		JPanel infopanel = new JPanel(new SpringLayout());
		infopanel.setBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50));

		// The name field is held at its preferred size, so the grid does not stretch it.
		namefield.setMaximumSize(namefield.getPreferredSize());

		JScrollPane descscroll = new JScrollPane(descriptionfield);
		descscroll.setMaximumSize(descscroll.getPreferredSize());
		JScrollPane commentscroll = new JScrollPane(commentfield);
		commentscroll.setMaximumSize(commentscroll.getPreferredSize());

		SpringUtilities.addMakeLabelComponent(LanguageController.getString("gui_schedule_reviewname")+":", namefield, infopanel);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("gui_schedule_description")+":", descscroll, infopanel);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("gui_schedule_comment")+":", commentscroll, infopanel);

		// Three rows by two columns must match the three label and field pairs added above; adding
		// a pair means changing the row count.
		SpringUtilities.makeCompactGrid(infopanel, 3, 2, 5, 5, 5, 5);
		add(infopanel);

		JPanel productPanel = new JPanel();

		productPanel.setLayout(new BoxLayout(productPanel, BoxLayout.Y_AXIS));
		productPanel.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(50, 50, 50, 50), new TitledBorder(LanguageController.getString("gui_schedule_producttitle"))));


		JPanel prodTextPanel = new JPanel(new SpringLayout());
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("gui_schedule_productname")+":", productnamefield, prodTextPanel);
		SpringUtilities.addMakeLabelComponent(LanguageController.getString("gui_schedule_pruductversion")+":", productversionfield, prodTextPanel);
		// Two rows by two columns match the two product label and field pairs added just above.
		SpringUtilities.makeCompactGrid(prodTextPanel, 2, 2, 5, 5, 5, 5);

		productPanel.add(prodTextPanel);
		productScroll.setCellEditor(new ProductListCellEditor());
		productPanel.add(productScroll);



		add(productPanel);



	}

	@Override
	public void setReview(Review review) {
		super.setReview(review);
		// setReview reads the product through review.getProduct() and so assumes the review has a
		// product.
		productModel.setList(review.getProduct().getReferenceList());
		productnamefield.setText(review.getProduct().getName());
		productversionfield.setText(review.getProduct().getVersion());

		namefield.setText(review.getName());
		descriptionfield.setText(review.getDescription());
		commentfield.setText(review.getComments());

	}

	@Override
	public boolean proceed() {
		// Messages are collected into one string. Example: with an empty name and no references,
		// both messages are shown in a single dialog, joined by a CR LF.
		String errorText = "";
		if(namefield.getText().isEmpty()){
			errorText += LanguageController.getString("gui_schedule_reviewname_empty");
		}
		// This check reads the reference list from the review itself, not from the list model.
		if(review.getProduct().getReferenceList().isEmpty()){
			if(!errorText.isEmpty()){
				errorText += "\r\n";
			}
			errorText += LanguageController.getString("gui_schedule_reference_empty");
		}
		if(!errorText.isEmpty()){
			JOptionPane.showMessageDialog(this, errorText);
			return false;
		}
		// The review is written only after every check passes; when proceed refuses, the review
		// keeps its earlier values.
		review.setName(namefield.getText());
		review.setDescription(descriptionfield.getText());
		review.setComments(commentfield.getText());
		review.getProduct().setName(productnamefield.getText());
		review.getProduct().setVersion(productversionfield.getText());
		return true;
	}

}
