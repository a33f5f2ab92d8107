/*
 * Text area that shows grey placeholder text while empty and clears it on focus. backgroundvisible
 * records whether the shown text is the placeholder: getText then reports "", setText with null or
 * "" restores the placeholder, focus gain clears it, and focus loss with no input brings it back.
 */
package org.zalvetix.rock;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

public class TextArea extends JTextArea
{
	private String backgroundtext="";
	private boolean backgroundvisible=true;

	protected Color backgroundcolor=Color.GRAY;

	public TextArea(String bgtext)
	{
		// Starts out showing the placeholder, which matches the flag's initial true.
		super(bgtext);

		backgroundtext=bgtext;

		setForeground(backgroundcolor);

		// Makes processFocusEvent run even when no focus listeners are registered.
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

	public void setBackgroundText(String bgtext)
	{
		// The new placeholder appears only at the next empty setText or empty focus loss.
		this.backgroundtext=bgtext;
	}

	/**
	 * While the placeholder shows, the user has entered nothing.
	 */
	@Override
	public String getText()
	{
		return backgroundvisible ? "" : super.getText();
	}

	@Override
	public void setText(String text)
	{
		if(text==null || text.equals(""))
		{
			setForeground(backgroundcolor);
			super.setText(backgroundtext);

			backgroundvisible=true;
		}
		else
		{
			setForeground(Color.BLACK);
			super.setText(text);

			backgroundvisible=false;
		}
	}

	@Override protected void processFocusEvent(FocusEvent fe)
	{
		super.processFocusEvent(fe);

		if(fe.getID()==FocusEvent.FOCUS_GAINED)
		{
			if(backgroundvisible)
			{
				setForeground(Color.BLACK);
				// super.setText bypasses the override, so the flag is updated here by hand.
				super.setText("");

				backgroundvisible=false;
			}
		}
		if(fe.getID()==FocusEvent.FOCUS_LOST)
		{
			if(getText().equals(""))
			{
				setForeground(backgroundcolor);
				super.setText(backgroundtext);

				backgroundvisible=true;
			}
		}
	}
}
