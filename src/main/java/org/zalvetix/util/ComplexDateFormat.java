package org.zalvetix.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A Format for dates that writes as the given DateFormat does and reads the whole text back,
 * also when the comma between date and time is left out.
 */
@SuppressWarnings("serial")
public class ComplexDateFormat extends Format {

	/**
	 * the wrapped format
	 */
	private DateFormat format;

	/**
	 * the wrapped format with a blank for each ", ", if it has a pattern
	 */
	private DateFormat plainFormat;

	/**
	 * @param format the DateFormat to write and read with
	 */
	public ComplexDateFormat(DateFormat format) {
		this.format = format;
		if (format instanceof SimpleDateFormat) {
			plainFormat = new SimpleDateFormat(((SimpleDateFormat) format).toPattern().replace(", ", " "));
		}
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		return format.format(obj, toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		int start = pos.getIndex();
		Date date = parseWhole(format, source, pos);
		if (date == null && plainFormat != null) {
			pos.setIndex(start);
			date = parseWhole(plainFormat, source, pos);
		}
		return date;
	}

	/**
	 * Reads the rest of the text as a Date.
	 * 
	 * @return the date, or null if the rest of the text is no date
	 */
	private Date parseWhole(DateFormat format, String source, ParsePosition pos) {
		Date date = format.parse(source, pos);
		if (date != null && pos.getIndex() < source.length()) {
			pos.setErrorIndex(pos.getIndex());
			pos.setIndex(0);
			return null;
		}
		return date;
	}

	/**
	 * Reads the whole text as a Date.
	 * 
	 * @throws ParseException if the text is no date
	 */
	public Date parse(String source) throws ParseException {
		return (Date) parseObject(source);
	}
}
