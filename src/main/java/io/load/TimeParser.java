package io.load;

import data.Duration;

import io.InvalidXML;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TimeParser reads the dates, times and durations in the forms ParseToXML
 * writes them.
 * 
 * <ul>
 * <li>date: yyyy-MM-dd with an optional offset +hh:mm, e.g. 2009-06-10+02:00</li>
 * <li>time: HH:mm:ss with an optional offset, e.g. 17:20:16+02:00</li>
 * <li>duration: as data.Duration.toString() writes it, e.g. P1Y2M3DT4H5M6S</li>
 * </ul>
 * 
 * The offset is the one of the writer's time zone. The program shows calendar
 * days and times of day, so both are read as written, in the local time zone,
 * and the offset is only checked.
 */
public class TimeParser {
	
	/**
	 * The optional offset ParseToXML appends to dates and times
	 */
	private static final String OFFSET = "([+-]\\d\\d:\\d\\d)?";
	
	/**
	 * Duration parts, each optional: years, months, days, and after T hours, minutes, seconds
	 */
	private static final Pattern DURATION = Pattern.compile(
			"P(?:(-?\\d+)Y)?(?:(-?\\d+)M)?(?:(-?\\d+)D)?(?:T(?:(-?\\d+)H)?(?:(-?\\d+)M)?(?:(-?\\d+)S)?)?");
	
	/**
	 * getDate reads a date like 2009-06-10 or 2009-06-10+02:00
	 * 
	 * The calendar is lenient, so a month past 12 rolls over into the next year.
	 * 
	 * @param date the date text
	 * @return the date at midnight
	 * @throws InvalidXML if the text is no such date
	 */
	public Date getDate(String date) throws InvalidXML{
		return parse(new SimpleDateFormat("yyyy-MM-dd"), date);
	}
	
	/**
	 * getTime reads a time of day like 17:20:16 or 17:20:16+02:00
	 * 
	 * @param time the time text
	 * @return the time of day on 1970-01-01
	 * @throws InvalidXML if the text is no such time
	 */
	public Date getTime(String time) throws InvalidXML{
		return parse(new SimpleDateFormat("HH:mm:ss"), time);
	}
	
	/**
	 * getDuration reads a duration like P1Y2M3DT4H5M6S or PT1H30M
	 * 
	 * @param duration the duration text
	 * @return the duration, parts left out are 0
	 * @throws InvalidXML if the text is no such duration
	 */
	public Duration getDuration(String duration) throws InvalidXML{
		Matcher matcher = DURATION.matcher(duration);
		if(!matcher.matches())
			throw new InvalidXML("invalid duration: " + duration);
		int[] parts = new int[6];
		try{
			for(int i=0; i<parts.length; i++){
				// A part left out is null and stays 0
				if(matcher.group(i+1) != null)
					parts[i] = Integer.parseInt(matcher.group(i+1));
			}
		}catch (NumberFormatException e) {
			throw new InvalidXML("invalid duration: " + duration);
		}
		return new Duration(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5]);
	}
	
	/**
	 * parse reads the text with the format; what follows may only be the offset
	 * 
	 * @param format the format of the date or time
	 * @param text the text to read
	 * @return the date read
	 * @throws InvalidXML if the format cannot read the text or something else than an offset follows
	 */
	private Date parse(SimpleDateFormat format, String text) throws InvalidXML{
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text, position);
		if(date == null || !text.substring(position.getIndex()).matches(OFFSET))
			throw new InvalidXML("invalid date or time: " + text);
		return date;
	}
}
