package io;

/**
 * Fehlerbeschreibung, falls ein nicht bearbeitbares XML-Dokument übergeben wird.
 *
 */
public class InvalidXML extends Exception {

	/**
     * Konstruktor für benutzerdefinierte Fehlermeldung
     * 
     * @param fehlermeldung Die Fehlermeldung die ausgegeben werden soll
     */
    public InvalidXML(String fehlermeldung){
            // The message reaches callers through getMessage.
            super (fehlermeldung);
    }
    
    /**
     * Konstruktor ohne Fehlermeldung
     */
    public InvalidXML(){
    	// getMessage returns null for this constructor.
    	super();
    }

}
