/*
 * Formats positive integers in a text field, committing on every valid edit. A value of 1 or more
 * becomes the new fallback, while zero, negatives or non-numbers return the last accepted value:
 * typing 0 after 5 gives 5.
 */
package gui;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

class MyFormatter extends DefaultFormatter {
	private Integer oldValue;

	public MyFormatter(int oldValue) {
		this.oldValue=oldValue;
		setCommitsOnValidEdit(true);
	}

	@Override
    public String valueToString(Object value) throws ParseException {
		return super.valueToString(value);
	}

	@Override
    public Object stringToValue(String text) throws ParseException {		
		try{
			int value=Integer.parseInt(text);
			if(value>=1){
				oldValue=value;
				return oldValue+"";
			}else{
				return oldValue;
			}
		}catch(Exception e){
			return oldValue;
		}
	}	
}
