/*
 * Parses date-time text with one shared ComplexDateFormat built on the default date-time format,
 * and passes any ParseException on to the caller.
 */
package controller;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.zalvetix.util.ComplexDateFormat;

public class FormatController {
	protected static final ComplexDateFormat patternFormatter = new ComplexDateFormat(
			DateFormat.getDateTimeInstance());

	public static Date parseToDateTime(String text) throws ParseException {
		return patternFormatter.parse(text);
	}
}
