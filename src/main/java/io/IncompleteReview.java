package io;

/**
 * Fehler, falls beim Abspeichern eines Review nicht alle notwendigen Daten vorhanden sind.
 *
 */
public class IncompleteReview extends Exception {

	/**
	 * Konstruktor mit Fehlermeldung
	 * @param fehlermeldung	Fehlermeldung, welche ausgegeben werden soll
	 */
	public IncompleteReview(String fehlermeldung){
	        // The message is passed to Exception and returned by getMessage.
	        super (fehlermeldung);
	}
	
	/**
	 * Konstruktor ohne Fehlermeldung
	 */
	public IncompleteReview(){
		// Without a message, getMessage returns null.
		super();
	}
	
}
