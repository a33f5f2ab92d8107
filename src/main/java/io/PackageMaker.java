package io;

import com.lowagie.text.DocumentException;

import controller.LanguageController;

import data.Attendee;
import data.Meeting;
import data.Review;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 
 * Stellt Einladungen und Protokolle samt Referenzdateien in Ordnern oder Zip-Dateien zusammen. 
 */
public class PackageMaker implements IPacker {

	/**
	 * Deletes depth-first: a directory's entries go before the directory itself, since File.delete
	 * does not remove a non-empty directory. A failed deletion raises no exception.
	 */
	public void delFolder(File folder) {
		// ist es ein Verzeichnis, dann durchsuche es nach Dateien
		if (folder.isDirectory()) {
			//folgende Zeilen durchsucht das Verzeichnis nach weiteren Verzeichnissen
			//um diese mit Rekursion zu löschen
			String[] entries = folder.list();
			for (int x = 0; x < entries.length; x++) {
				File aktFile = new File(folder.getPath(), entries[x]);
				delFolder(aktFile);
			}
			//Löscht das entstandene Verzeichnis
			folder.delete();
			// sollte Datei sein, dann lösche diese
		} else {
			folder.delete();
		}
	}


	/**
	 * Reference files are collected once and copied into every attendee folder. The invitation PDF
	 * is written after the copies.
	 */
	public void makeInvitationFolder(File wurzelpath, Review review,
			Meeting[] meetings, Attendee[] attendees) throws DocumentException, IOException, URISyntaxException {
		//seperator, welches von verschienden Betriebssystemen erzeugt wurd
		String seperator = new String(System.getProperty("file.separator"));
		//Liste aller Dateien, welche erwünscht sind
		ArrayList<File> source = new ArrayList<File>();
		//Fügt den Pfaden die Dateien hinzu, welche in Referens abgelegt sind
		for (int j = 0; j < review.getProduct().getReferences().length; j++) {
			//überprüfe ob Element Dateireferenz ist
			if(review.getProduct().getReferences()[j].isFile()){
				// dann inititialisiere diesen Pfad und speichere Datei in einer Liste
				File element = null;
				// Only the path part of the reference URI is kept, as a local file path.
				element = new File(new URI(review.getProduct().getReferences()[j].toString()).getPath());
				//überprüfe sicherheitshalber, ob man Datei nun erreicht
				if (element.exists()) {
					source.add(element);
				}

			}
		}
		//jetzt wird für alle Teilnehmer ein Ordner mit Einladung und Referenzen angelegt
		for (int i = 0; i < attendees.length; i++) {
			Attendee attendee=attendees[i]; 

			// The folder name is the review name, the localized fm_inv text and the attendee name.
			// Attendees with the same name share one folder, so the later one replaces the
			// earlier.
			File folderpath = new File(wurzelpath,seperator+review.getName()+LanguageController.getString("fm_inv")+attendee.getName()+seperator);
			//wenn Ordner schon exitiert, dann lösche diesen inkl. Inhalt
			if(folderpath.exists()){
				// Clearing the old folder keeps files from an earlier run out of the new package.
				delFolder(folderpath);
			}
			// anschließend bereite Ordner vor
			folderpath.mkdirs();
			// speicherort für Einladung berechnen
			File invpath = new File(folderpath
					,seperator+review.getName()+LanguageController.getString("fm_inv")+attendee.getName()+".pdf");
						

			//k gibt dann an, welche datei grade bearbeitet wird
			int k=0;
			// Sources with the same file name overwrite each other in the target folder, and the
			// last one copied wins.
			while (k < source.size()) {
				//Puffer zum Kopieren
				byte[] buffer = new byte[1024];
				int read = 0;
				InputStream in = null;
				OutputStream out = null;
				//oeffne datei
				in = new FileInputStream(source.get(k).toString());
				//lege Kopie im Zielverzeichnis an
				out = new FileOutputStream(folderpath.toString() + seperator
						+ source.get(k).getName());
				// lese stream
				while ((read = in.read(buffer)) != -1) {
					// schreibe stream
					out.write(buffer, 0, read);
				}
				// wenn stream geschlossen werden kann
				if (in != null) {
					//schließe resourcen
					in.close();
					if (out != null) {
						out.close();
					}
				}
				k++;
			}
			// Ab hier wird die Einladung angelegt
			ParseToIText invitation = new ParseToIText();
			invitation.makeInvitiaton(invpath, review, meetings, attendee);
		}
		//Ergebniss ist folgender Inhalt: 
		//	->Nutzer1
		//		-->Einladung
		//		-->Referens1
		//		-->Referens2
		//	->Nutzer2
		//		-->Einladung
		//		-->Referens1
		//		-->Referens2
	}

	/**
	 * Creates one zip per attendee in wurzelpath, named from the review name, the localized
	 * fm_invpkg text and the attendee name. An existing zip of that name is overwritten.
	 */
	public void makeInvitationZip(File wurzelpath, Review review,
			Meeting[] meetings, Attendee[] attendees) throws DocumentException,
			IOException, URISyntaxException {
		String seperator = new String(System.getProperty("file.separator"));

		for (int i = 0; i < attendees.length; i++) {
			Attendee attendee=attendees[i];
			//erzeugt temp datei
			File invpath = null;
			File folderpath = new File("");

			// The invitation PDF is rendered to a temp file with suffix .tmp and copied into the
			// zip from there.
			invpath = File.createTempFile("mirainv", null);

			// Ab hier wird die Einladung angelegt
			ParseToIText invitation = new ParseToIText();
			invitation.makeInvitiaton(invpath, review, meetings, attendee);
			
			//Liste aller Dateien, welche erwünscht sind
			ArrayList<File> source = new ArrayList<File>();
			//Fügt den Pfaden die Dateien hinzu, welche in Referens abgelegt sind
			for (int j = 0; j < review.getProduct().getReferences().length; j++) {
				//überprüfe ob Element Dateireferenz ist
				if(review.getProduct().getReferences()[j].isFile()){
					// dann inititialisiere diesen Pfad und speichere Datei in einer Liste
					File element = null;
					element = new File(new URI(review.getProduct().getReferences()[j].toString()).getPath());
					//überprüfe sicherheitshalber, ob man Datei nun erreicht
					if (element.exists()) {
						source.add(element);
					}

				}
			}
			// The invitation must stay the last element. The loop below writes all but the last as
			// references under the fm_ref folder, and the last one separately to the zip root. Two
			// references with the same file name give duplicate entry names, which ZipOutputStream
			// rejects with a ZipException.
			source.add(invpath);
			//Puffer zum Kopieren
			byte[] buf = new byte[1024];
			//speicher ort für Datei, welches generiert wird
			String outFilename = seperator+review.getName()+LanguageController.getString("fm_invpkg")+attendee.getName()+".zip";

			//schreibe  stream
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
					wurzelpath.getAbsolutePath().toString() + outFilename));
			//schreibe die Referenzdateien in die Zip

			for (int j = 0; j < source.size()-1; j++) {
				//nehme Daten aus Liste
				FileInputStream in = new FileInputStream(source.get(j).toString());
				// speichere Dateien in der Zip im Referenzordner ab, Zip-Namen trennen immer mit "/"
				out.putNextEntry(new ZipEntry(LanguageController.getString("fm_ref") + "/"
						+ source.get(j).getName()));
				int len;
				//schreibe Inhalt der Liste in Stream
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				// schließe Eintrag
				out.closeEntry();
				// schließe Datei
				in.close();
			}
			
			//die Einladung ist der letzte Eintrag der Liste
				//nehme Daten aus Liste
			FileInputStream in = new FileInputStream(source.get(source.size()-1).toString());
				// speichere Dateien in der Zip im Root Verzeichnis ab
				out.putNextEntry(new ZipEntry(review.getName()+LanguageController.getString("fm_inv")+attendee.getName()+".pdf"));
				// Inside the zip, the temp file gets the readable invitation name instead of its
				// temp name.
				int len;
				//schreibe Inhalt der Liste in Stream
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				// schließe Eintrag
				out.closeEntry();
				// schließe Datei
				in.close();
					
			// sichert Daten und schließt Stream, die temporäre Einladung wird nicht mehr gebraucht
			out.close();
			invpath.delete();
		}
		

	}

	/**
	 * The protocol PDF is written before the referenced files are copied, so a referenced file
	 * with the same name as the PDF replaces it.
	 */
	public void makeProtocolFolder(File wurzelpath, Review review, Meeting[] meeting,
			boolean hasSignature) throws URISyntaxException, IOException, DocumentException {
		//seperator, welches von verschienden Betriebssystemen erzeugt wurd
		String seperator = new String(System.getProperty("file.separator"));
		File newpath = new File(wurzelpath,
				seperator + review.getName()+LanguageController.getString("fm_prot")+seperator);
		//wenn Ordner schon exitiert, dann lösche diesen inkl. Inhalt
		if(newpath.exists()){
			delFolder(newpath);
		}
		newpath.mkdirs();
		
		File protpath = new File(newpath
				,seperator+review.getName()+LanguageController.getString("fm_prot")+".pdf");
		
		// Ab hier wird das Protokoll angelegt
		ParseToIText protocol = new ParseToIText();
		protocol.makeProtocol(protpath, review, meeting, hasSignature);
		
		//Liste aller Dateien, welche erwünscht sind
		ArrayList<File> source = new ArrayList<File>();
		//sucht alle Dateien heraus welche in Protokoll als Referenz abgelegt wurden
		for (int i=0;i<meeting.length;i++){
			for (int j=0; j<meeting[i].getProtocol().getFindings().length;j++){
				for (int k=0; k<meeting[i].getProtocol().getFindings()[j].getExternalReferences().length; k++){
					
					// Only external references that are both URIs and files are copied. Others are
					// ignored here.
					if ((meeting[i].getProtocol().getFindings()[j].getExternalReferences()[k].isURI() == true) && (meeting[i].getProtocol().getFindings()[j].getExternalReferences()[k].isFile() == true)){
						//erzeuge eine referenz auf die ermittelte datei
						File element = null;
						element = new File(new URI(meeting[i].getProtocol().getFindings()[j].getExternalReferences()[k].toString()).getPath());
						//überprüfe die Datei
						if (element.exists()) {
							//speichere Datei in einer Liste
							source.add(element);
						}
					}
				}
			}
			
		}
		
		//k gibt dann an, welche datei grade bearbeitet wird
		int k=0;
		// A file referenced by several findings is copied again each time, and same-named files
		// overwrite each other.
		while (k < source.size()) {
			//Puffer zum Kopieren
			byte[] buffer = new byte[1024];
			int read = 0;
			InputStream in = null;
			OutputStream out = null;
			//oeffne datei
			in = new FileInputStream(source.get(k).toString());
			//lege Kopie im Zielverzeichnis an
			out = new FileOutputStream(newpath.toString() + seperator
					+ source.get(k).getName());
			// lese stream
			while ((read = in.read(buffer)) != -1) {
				// schreibe stream
				out.write(buffer, 0, read);
			}
			// wenn stream geschlossen werden kann
			if (in != null) {
				//schließe resourcen
				in.close();
				if (out != null) {
					out.close();
				}
			}
			k++;

		}
	}




		

	
	
}
