package io;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Review;

import java.io.File;
import java.io.IOException;

/**
 * Methoden zum Einlesen von XML-Dateien in Review, Catalog oder Finding-Katalog.
 * 
 *
 */
public interface ILoad {
	
	/**
	 * Ermittelt den Typ der übergebenen Datei.
	 * Arbeitet nicht auf der Dateiendung sondern liest die Datei ein.
	 * Nutzt dann den root-Eintrag aus dem XML-Dokument.
	 * 
	 * @param xmlFile	Datei, deren Typ ermittelt werden soll
	 * @return			den Typ der angegebenen Datei
	 * @throws InvalidXML		tritt auf, wenn das übergebene Dokument kein XML darstellt
	 * @throws IOException		tritt auf, wenn das zu ladende Dokument nicht exitiert
	 * @see io.FileType
	 */
	public FileType Load(File xmlFile) throws InvalidXML, IOException;
	
	/**
	 * Gibt den Typ der geladenen Datei zurück
	 * @return	FileType der geladenen Datei
	 */
	public FileType getFileType();
	
	/**
	 * Lädt einen globalen Findings-Katalog.
	 * @param	kat	existierender Global-CatalogStore
	 * @return	true, falls erfolgreich
	 * @throws	InvalidXML	wenn kein globalcatalog geladen wurde
	 */
	public boolean globalCatalogLoad(CatalogStore kat) throws InvalidXML;

	/**
	 * Lädt ein Review.
	 * @return	das bearbeitete Review
	 * @throws	InvalidXML	wenn kein review geladen wurde
	 */
	public Review reviewLoad() throws InvalidXML;
	
	/**
	 * Lädt ein Review zum Import.
	 * Es erfooglt keine Kontrolle, ob ein Review in einem existierenden Review angedockt werden soll oder alle enthaltenen Meetings identisch mit denen des bearbeiteten Projekts sind.
	 * @return Das aus der Datei geladene Review.
	 * @throws InvalidXML als Fehlermeldung, falls kein Review übergeben wird
	 */
	public Review reviewImport() throws InvalidXML;
	
	/**
	 * Lädt ein Finding-Katalog zum Import.
	 * @return	der aus der Datei geladene Finding-Katalog
	 * @throws InvalidXML	als Fehlermeldung, falls kein Finding-Katalog übergeben wird.
	 */
	public Catalog catalogImport() throws InvalidXML;
	
	/**
	 * Lädt ein Attributkatalog zum Import.
	 * @return	der in die Datei gespeicherte Aspektkatalog
	 * @throws InvalidXML als Fehlermeldung, falls kein Aspektkatalog übergeben wird
	 */
	public Aspect[] aspectsImport() throws InvalidXML;
}
