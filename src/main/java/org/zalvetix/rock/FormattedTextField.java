/*
 * Pairs a formatted text field with an icon that marks input the format cannot parse. The inner
 * Field shows grey placeholder text while it is empty and unfocused. Every typed key, setText and
 * setValue runs commitEdit, which clears the icon or sets it with the parse error as its tooltip.
 * hasError therefore reports the result of the last commit.
 */
package org.zalvetix.rock;

import controller.ResourceController;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.Format;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

public class FormattedTextField extends JComponent
{	
	protected ErrorIcon icon = new ErrorIcon();
	protected Field field;
	
	public FormattedTextField(Format format)
	{
		this(format,"",0);
	}
	
	public FormattedTextField(JFormattedTextField.AbstractFormatter formatter)
	{
		this(formatter,"",0);
	}
	
	public FormattedTextField(Format format, String backgroundtext, int columns)
	{
		field = new Field(format,backgroundtext);
		field.setColumns(columns);
		init();
	}
	
	public FormattedTextField(JFormattedTextField.AbstractFormatter formatter, String backgroundtext, int columns)
	{
		field = new Field(formatter,backgroundtext);
		field.setColumns(columns);
		init();
	}
	
	private void init()
	{
		setLayout(new FlowLayout());
		// PERSIST keeps the typed text on focus loss, even when it does not parse, so the error
		// icon stays in step with what is shown.
		field.setFocusLostBehavior(JFormattedTextField.PERSIST);
		add(field);
		add(icon);
	}
	
	public void setText(String text)
	{
		field.setText(text);
	}
	
	public void setValue(Object value)
	{
		field.setValue(value);
	}
	
	public Object getValue()
	{
		return field.getValue();
	}
	
	public boolean hasError()
	{
		// Reflects the last commitEdit, not a fresh parse of the current text.
		return icon.isError();
	}
	
	class Field extends JFormattedTextField
	{
		
		protected boolean backgroundvisible=true;
		protected Color backgroundcolor = Color.GRAY;
		protected String backgroundtext="";
		
		public Field(Format format, String bgtext)
		{
			super(format);
			init(bgtext);
		}
		
		public Field(JFormattedTextField.AbstractFormatter formatter, String bgtext)
		{
			super(formatter);
			init(bgtext);
		}
		
		protected void init(String bgtext)
		{
			// Without these masks, processFocusEvent and processKeyEvent would only be called when
			// a listener of that kind is registered.
			enableEvents(AWTEvent.FOCUS_EVENT_MASK);
			enableEvents(AWTEvent.KEY_EVENT_MASK);
			setForeground(backgroundcolor);
			backgroundtext=bgtext;
			// The placeholder itself is committed next, so the icon shows at once whether the
			// placeholder parses.
			super.setText(backgroundtext);
			try
			{
				commitEdit();
			}catch(ParseException e){}
		}
		
		public void commitEdit()throws ParseException
		{
			try
			{
				super.commitEdit();
				icon.noError();
			}catch(ParseException e)
			{
				icon.setError(e.toString());
				// Rethrown after the icon is set, so callers of commitEdit still see the failure.
				throw e;
			}
		}
		
		protected void processKeyEvent(KeyEvent e)
		{
			super.processKeyEvent(e);
			// Runs after super handles the key, so the typed character is already in the text
			// being parsed.
			if(e.getID()==KeyEvent.KEY_TYPED)
			{
				try
				{
					commitEdit();
				}catch(ParseException pe){}
			}
		}
		
		public void setBackgroundText(String text)
		{
			// Only stores the text; it is shown the next time the field is emptied through setText
			// or loses focus while empty.
			this.backgroundtext=text;
		}

		public void setText(String text)
		{
			// Null or empty text shows the placeholder in grey; any other text is shown in black.
			if (text==null||text.equals(""))
			{
				setForeground(backgroundcolor);
				super.setText(backgroundtext);
				backgroundvisible=true;
			}else{
				setForeground(Color.BLACK);
				super.setText(text);
				backgroundvisible=false;
			}
			try
			{
				commitEdit();
			}catch(ParseException e){}
		}
		
		public void setValue(Object value)
		{
			super.setValue(value);
			try{
				commitEdit();
			}catch(ParseException e){}
		}
		
		protected void processFocusEvent(FocusEvent e)
		{
			super.processFocusEvent(e);
			if(e.getID()==FocusEvent.FOCUS_GAINED&&backgroundvisible)
			{
				setForeground(Color.BLACK);
				// super.setText is used so Field.setText does not put the placeholder back.
				super.setText("");
				backgroundvisible=false;
			}
			// On focus loss an empty field gets its placeholder again, and backgroundvisible is
			// set so the next focus gain clears it.
			if (e.getID()==FocusEvent.FOCUS_LOST&&(getText().equals("")||getText()==null))
			{
				setForeground(backgroundcolor);
				super.setText(backgroundtext);
				backgroundvisible=true;
			}
		}
	}
	
	class ErrorIcon extends JComponent
	{
		private boolean error = false;
		
		public void setError(String text)
		{
			error=true;
			setToolTipText(text);
			repaint();
		}
		
		public void noError()
		{
			error=false;
			setToolTipText(null);
			repaint();
		}
		
		public boolean isError()
		{
			return error;
		}
		
		public Dimension getPreferredSize()
		{
			// A fixed 25 by 25 slot, so the layout does not shift when the icon appears or goes
			// away.
			return new Dimension(25,25);
		}
		
		public void paintComponent(Graphics g)
		{
			if (error)
				g.drawImage(ResourceController.getScaledCacheImage("exclamation", getWidth(), getHeight()), 0, 0,null);
		}
	}
}
