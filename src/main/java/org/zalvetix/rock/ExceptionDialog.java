/*
 * Shows a throwable in a dialog with an error icon on the left. The throwable's toString text
 * appears in a wrapped, read-only area, and the full stack trace sits behind a Details button. The
 * trace area starts hidden, so the first pack sizes the dialog without it. Details shows it and
 * packs again. OK disposes the dialog.
 */
package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionDialog extends JDialog{

	private JTextArea descriptionarea = new JTextArea();
	// Rows and columns bound the scroll pane's preferred size, which pack gives the stack trace.
	private JTextArea detailsarea = new JTextArea(15,60);
	private JScrollPane detailscroll = new JScrollPane(detailsarea);
	
	public ExceptionDialog()
	{
		// Width is at least 400; a height of 0 places no lower bound on height.
		setMinimumSize(new Dimension(400,0));
		setLocationRelativeTo(null);
		
		JPanel centerpanel = new JPanel();
		add(centerpanel,BorderLayout.CENTER);
		
		ImageIcon erroricon = new ImageIcon(ResourceController.getScaledImage("error", 75, 75));
		add(new JLabel(erroricon),BorderLayout.WEST);
	
		centerpanel.setLayout(new BoxLayout(centerpanel,BoxLayout.Y_AXIS));
		
		descriptionarea.setEditable(false);
		// Disabled and transparent so the text reads like a label; the black disabled colour keeps
		// it from looking greyed out.
		descriptionarea.setEnabled(false);
		descriptionarea.setWrapStyleWord(true);
		descriptionarea.setLineWrap(true);
		descriptionarea.setOpaque(false);
		descriptionarea.setDisabledTextColor(Color.black);
		centerpanel.add(descriptionarea);
		centerpanel.add(detailscroll);
		
		JPanel buttonpanel = new JPanel();
		
		add(buttonpanel,BorderLayout.SOUTH);
		
		// Hidden before the final pack, so the initial size holds only the message and buttons.
		detailscroll.setVisible(false);
		
		buttonpanel.setLayout(new FlowLayout());
		
		JButton okbutton = new JButton("OK");
		JButton detailsbutton = new JButton(" >> Details");
		
		buttonpanel.add(okbutton);
		buttonpanel.add(detailsbutton);
		
		okbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		
		detailsbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				detailscroll.setVisible(true);
				// Packed again, so the dialog grows to give the stack trace its room.
				pack();
			}
		});
		
		pack();
	}
	
	/**
	 * Fills both areas before showing the dialog; a plain JDialog is modeless, so this returns
	 * without waiting for OK.
	 */
	public static void showExceptionDialog(Throwable e)
	{
		ExceptionDialog dialog = new ExceptionDialog();
		dialog.descriptionarea.setText(e.toString());
		StringWriter sw = new StringWriter();
		// printStackTrace writes into the StringWriter, giving the trace as one string for the
		// details area.
		e.printStackTrace(new PrintWriter(sw));
		dialog.detailsarea.setText(sw.toString());
		dialog.setVisible(true);
	}
	

	
	
}
