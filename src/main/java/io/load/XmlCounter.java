package io.load;

import io.InvalidXML;

/** XmlCounter
 * 
 * Counts how often an element occurs while a file is read. ImportXML uses it
 * to refuse an element that may stand only once in its parent.
 *
 */
public class XmlCounter {
	private int counter;					//occurrences counted so far
	private boolean exception = false;		//refuse a second occurrence
	
	/**
	 * Constructor
	 * @param counter Count to start with
	 */
	public XmlCounter(int counter){this.counter=counter;}
	
	/**
	 * From now on add throws InvalidXML when the count goes beyond a single occurrence
	 */
	public void exceptionOn(){exception=true;}
	
	/**
	 * Counts one more occurrence
	 * @throws InvalidXML if exceptionOn was called and the element now occurs more than once
	 */
	public void add() throws InvalidXML{
		counter++;
		if(exception && counter > 1)
			throw new InvalidXML("element_more_than_once");
	}
	
	/**
	 * Method to get the current count
	 * @return Number of occurrences counted
	 */
	public int length(){return counter;}
}
