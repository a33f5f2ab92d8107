package io;

import data.Finding;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Methoden zum Export von Findings.
 * 
 *
 */
public interface IBugTrack {
	/**
	 * Exportiert die Findings als CSV-Datei. 
	 * 
	 * @param exportpath	Dateiname für die erzeugte CSV-Datei
	 * @param userName		der Name der Person, welche den Export durchführt
	 * @param FindingArray	Zeiger auf das Feld mit den Findings
	 * @param severityMap	Zuordnung der Severity eines Findings zur exportierten Priorität
	 * @return	immer true, womit angezeigt wird, dass der Export stets erfolgreich durchführbar ist.
	 * @throws IOException	tritt auf, wenn das Schreiben der Datei nicht möglich ist
	 */
	public boolean bugExport(File exportpath, String userName, Finding[] FindingArray, HashMap<String,String> severityMap) throws IOException;
}
