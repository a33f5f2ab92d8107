/*
 * Accepts an object only when its entire toString text matches the pattern, so a pattern "ab"
 * rejects "abc"; with no pattern set, every object is rejected.
 */
package org.zalvetix.rock;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexListFilter extends AbstractListFilter
{
	private Pattern					pattern;

	@Override
	public boolean filter(Object toFilter)
	{

		if(pattern!=null)
		{
			Matcher m=pattern.matcher(toFilter.toString());

			return m.matches();
		}


		return false;
	}

	public void setPattern(Pattern pattern)
	{
		this.pattern=pattern;

		fireStateChanged();
	}
}
