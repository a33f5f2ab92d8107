package io.store;

/** Counter
 * 
 *
 */
public class Counter {
	/**
	 * Static, so every Counter shares one sequence whatever its prefix; a new instance never
	 * restarts numbering at 1.
	 */
	private static int counter = 0;  		//Unique ID generator
	private String prefix = "";				//Prefix of the generated ID
	
	/**
	 * Constructor
	 * @param prefix Prefix of the generated IDs
	 */
	public Counter(String prefix){this.prefix=prefix;}	
	
	/**
	 * Method to create a new ID by increasing the counter
	 * @return New unique ID
	 */
	public String getNext(){
		counter++;
		return prefix +""+counter;  // returns the current counter
	}
	/**
	 * Method to get the current counter value
	 * @return Current ID
	 */
	public String getCounter(){return prefix +""+counter;  }//aspect+1234
}
