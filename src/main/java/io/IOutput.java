package io;

import com.lowagie.text.DocumentException;

import data.Attendee;
import data.Meeting;
import data.Review;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Methoden zur Ausgabe von Dokumenten.
 *
 */
public interface IOutput {
	/**
	 * Erstellt das Einladungsdokument für einen speziellen Teilnehmer in eine PDF-Datei. 
	 * @param pdfPath	Speicherort für das PDF
	 * @param review	Review-Datenstruktur
	 * @param meeting	Meeting-Datenstruktur
	 * @param teilnehmer	identifiziert den Teilnehmer, für den die Einladung erzeugt werden soll
	 * @throws FileNotFoundException	wenn eine referenzierte Datei nicht existiert
	 * @throws DocumentException	wenn das Dokument nicht lesbar ist
	 * @throws IOException	wenn das PDF nicht erzeugt werden kann
	 */
	public abstract void makeInvitiaton(File pdfPath, Review review, Meeting[] meeting, Attendee teilnehmer) throws FileNotFoundException, DocumentException, IOException, URISyntaxException;
	
	/**
	 * Erstellt das Protokoll zu einem Review in eine PDF-Datei. 
	 * @param pdfPath	Speicherort für das PDF
	 * @param review	ein Zeiger auf das Review, dessen Protokoll erstellt werden soll
	 * @param meeting	ein Zeiger auf das Feld mit den zugehörigen Meetings
	 * @param hasSignatures	gibt an, ob im Protokoll Platz für Unterschriften vorgesehen ist
	 * @throws URISyntaxException
	 * @throws FileNotFoundException	wenn eine referenzierte Datei nicht existiert
	 * @throws DocumentException	wenn das Dokument nicht lesbar ist
	 * @throws IOException	wenn das PDF nicht erzeugt werden kann
	 */
	public abstract void makeProtocol(File pdfPath, Review review, Meeting[] meeting, boolean hasSignatures) throws DocumentException, FileNotFoundException, IOException, URISyntaxException; 

}
