/*
 * Formats a Duration as hours and two-digit minutes, and parses that text back into a Duration.
 */
package org.zalvetix.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import data.Duration;

/**
 * A Format for a {@link Duration} as hours and minutes, e.g. 1:30.
 */
@SuppressWarnings("serial")
public class DurationFormat extends Format {

	/**
	 * hours, a colon and two digits of minutes
	 */
	private static final Pattern PATTERN = Pattern.compile("(\\d+):([0-5]\\d)");

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		Duration duration = (Duration) obj;
		// Minutes are padded to two digits, so 1 hour 5 minutes gives "1:05".
		return toAppendTo.append(String.format("%d:%02d", duration.getHours(), duration.getMinutes()));
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		// The trimmed rest must match in full, so " 2:07 " parses, while "2:7" and "2:60" fail.
		Matcher matcher = PATTERN.matcher(source.substring(pos.getIndex()).trim());
		if (!matcher.matches()) {
			pos.setErrorIndex(pos.getIndex());
			return null;
		}
		// On a match the whole source, trailing blanks included, counts as read.
		pos.setIndex(source.length());
		return new Duration(0, 0, 0, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), 0);
	}
}
