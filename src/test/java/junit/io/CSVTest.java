/*
 * Drives the CSV bug-tracker export, which takes findings, a reporter and a map from each
 * finding's severity key to a priority label. One test only checks that exporting a short and a
 * long description completes. The other reads the written file back as UTF-8 and compares it with
 * the exact expected text.
 */
package junit.io;

import controller.DataIOController;

import data.Aspect;
import data.Finding;
import data.Reference;

import io.CSV;
import io.IBugTrack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

/**
 * testExport makes no assertion; it passes when bugExport returns without throwing.
 */
public class CSVTest extends TestCase {
	
	public void testExport() throws IOException{
		String tmpdir = System.getProperty("java.io.tmpdir")+System.getProperty("file.separator");
		IBugTrack csv = DataIOController.getBugTrackImplementation();
		String reporter = "reporter";
		List<Aspect> aspects = new ArrayList<Aspect>();
		Aspect aspect = new Aspect("kat", "desc", "direct");
		aspects.add(aspect);
		List<Reference> references = new ArrayList<Reference>();
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("s1", "trivial");
		references.add(new Reference("http://google.de"));
		Finding[] findings = new Finding[2];
		// Both findings share one references list and the severity key "s1", which the map turns
		// into the priority "trivial"; only the description differs, a one-character one and a
		// long one.
		findings[0] = new Finding(new ArrayList<Aspect>(), "2", 113, references, "s1");
		findings[1] = new Finding(new ArrayList<Aspect>(), "ein_sehr_langer_string", 113, references, "s1");
		csv.bugExport(new File(tmpdir+"bugtrack.cvs"), reporter, findings, hashmap);
	}
	
	/**
	 * Quotes in a field are doubled, so a description with a quote, a comma and a line break keeps
	 * its columns.
	 */
	public void testQuotes() throws IOException {
		File file = File.createTempFile("bugtrack", ".csv");
		file.deleteOnExit();
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("s1", "trivial");
		Finding[] findings = { new Finding(new ArrayList<Aspect>(), "Ein \"Fehler\",\nneu", 1, new ArrayList<Reference>(), "s1") };
		new CSV().bugExport(file, "Lena Vogel", findings, hashmap);
		String nl = System.lineSeparator();
		// Summary and description both come from the finding's description, quoted with each inner
		// quote doubled, so the comma and raw newline stay in one field; the reporter is unquoted,
		// priority is the map's value for "s1", and status is "new". Rows end with the platform
		// separator, while the embedded newline stays a bare \n.
		assertEquals("summary, reporter, description, priority, status" + nl
				+ "\"Ein \"\"Fehler\"\",\nneu\", Lena Vogel, \"Ein \"\"Fehler\"\",\nneu\", \"trivial\", \"new\"" + nl,
				new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

}
