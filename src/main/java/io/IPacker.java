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
 * 
 * Methoden zum Zusammenstellen von Einladungen und Protokollen samt Referenzdateien in Ordnern oder Zip-Dateien. 
 */
public interface IPacker {

	/**
	 * Erzeugt je Teilnehmer eine Zip-Datei, welche sein Einladungsdokument sowie alle Referenzen für das Review enthält
	 * @param wurzelpath Verzeichnis, in dem die Zip-Dateien angelegt werden
	 * @param review Review-Objekt
	 * @param meetings Meeting-Objekt
	 * @param attendees Teilnehmer, für die Einladungen erzeugt werden
	 * @throws DocumentException
	 * @throws IOException
	 */
	void makeInvitationZip(File wurzelpath, Review review, Meeting[] meetings,
			Attendee[] attendees) throws DocumentException, IOException,URISyntaxException;
	
	/**
	 * Erzeugt je Teilnehmer einen Ordner mit seiner Einladung sowie den Referenzdateien 
	 * @param wurzelpath Wurzelverzeichnis, in welches die Ordner mit den Dateien angelegt werden
	 * @param review Review-Objekt
	 * @param meetings Meeting-Objekt
	 * @param attendees Teilnehmer, für die Einladungen erzeugt werden
	 * @throws DocumentException wenn das Dokument nicht erzeugt werden kann 
	 * @throws IOException wenn die Referenzdateien nicht in den Zielordner kopiert werden können
	 * @throws URISyntaxException
	 */
	void makeInvitationFolder(File wurzelpath, Review review,
			Meeting[] meetings, Attendee[] attendees) throws DocumentException, IOException, URISyntaxException;

	/**
	 * Erzeugt einen Ordner mit dem Protokoll sowie den in den Findings referenzierten Dateien
	 * @param wurzelpath Wurzelverzeichnis, in welches der Ordner mit den Dateien angelegt wird
	 * @param review Review-Objekt
	 * @param meeting Meeting-Objekt
	 * @param hasSignature gibt an, ob im Protokoll Platz für Unterschriften vorgesehen ist
	 */
	void makeProtocolFolder(File wurzelpath, Review review, Meeting[] meeting,
			boolean hasSignature) throws URISyntaxException, FileNotFoundException, IOException, DocumentException;
	
}
