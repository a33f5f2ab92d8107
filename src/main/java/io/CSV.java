package io;

import data.Finding;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Komma-separated Values.
 * Ermöglicht den Export der Findings als CSV zum existierenden Bugtracking.
 * Spalten: Summary, Nutzer, Beschreibung, Severity, Status. Trennzeichen: Anführungszeichen, Komma.
 *
 */
public class CSV implements IBugTrack {

	/**
	 * The header row is added first, so the file always starts with the column names, even when
	 * FindingArray is empty.
	 */
	@Override
	public boolean bugExport(File exportpath, String userName, Finding[] FindingArray, HashMap<String,String> severityMap) throws IOException {
		ArrayList<String> stringarray = new ArrayList<String>();
		//Kopfzeile
		String namefield = new String("summary, reporter, description, priority, status");
		stringarray.add(namefield);
		for (int i=0; i<FindingArray.length; i++){
			// A description of 20 or more characters is cut to its first 19 for the summary, so 25
			// characters give 19. A quote inside a quoted field is doubled.
			String contentfield = new String("");
			//Summary, Zusammenfassung des Problems, ab 20 Zeichen auf 19 Zeichen gekürzt
			if (FindingArray[i].getDescription().length()>=20)
				contentfield = contentfield + "\"" + FindingArray[i].getDescription().substring(0, 19).replace("\"", "\"\"") + "\"" + ", ";
			else
				contentfield = contentfield + "\"" + FindingArray[i].getDescription().replace("\"", "\"\"") + "\"" + ", ";
			//Reporter, der Name des Prüfers, in Anführungszeichen, wenn er Komma, Anführungszeichen oder Zeilenumbruch enthält
			contentfield = contentfield + (userName.matches("(?s).*[,\"\r\n].*") ? "\"" + userName.replace("\"", "\"\"") + "\"" : userName) + ", ";
			//Description, das Problem
			contentfield = contentfield + "\"" + FindingArray[i].getDescription().replace("\"", "\"\"") + "\"" + ", ";
			//Severity, d.h. die vergebene Priorität des Problems
			contentfield = contentfield + "\"" + (severityMap.get(FindingArray[i].getSeverity())).replace("\"", "\"\"") + "\"" +  ", ";
			//Status, fest auf "new" gesetzt
			contentfield = contentfield + "\"" + "new" + "\"";
			stringarray.add(contentfield);
		}
		
		 // FileWriter replaces any existing file at this path and writes in the platform default
		 // encoding.
		 BufferedWriter out = new BufferedWriter(new FileWriter(exportpath.getAbsoluteFile()));
		 try {
			 for (int j=0; j<stringarray.size(); j++){
				 out.write(stringarray.get(j));
				 out.newLine();
			 }
		 } finally {
			 out.close();
		 }
		return true;
	}
	
}
