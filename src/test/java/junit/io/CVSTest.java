package junit.io;

import controller.DataIOController;

import data.Aspect;
import data.Finding;
import data.Reference;

import io.IBugTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

/**
 * No assertion is made; the test passes when bugExport returns without throwing.
 */
public class CVSTest extends TestCase {
	
	public void testExport() throws IOException{
		String tmpdir = System.getProperty("java.io.tmpdir")+System.getProperty("file.separator");
		IBugTrack cvs = DataIOController.getBugTrackImplementation();
		String reporter = "reporter";
		List<Aspect> aspects = new ArrayList<Aspect>();
		Aspect aspect = new Aspect("kat", "desc", "direct");
		aspects.add(aspect);
		List<Reference> references = new ArrayList<Reference>();
		// Both findings below carry the severity "s1", which is the key put in this map.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("s1", "trivial");
		references.add(new Reference("http://google.de"));
		Finding[] findings = new Finding[2];
		findings[0] = new Finding(new ArrayList<Aspect>(), "2", 113, references, "s1");
		// Both findings share one references list.
		findings[1] = new Finding(new ArrayList<Aspect>(), "ein_sehr_langer_string", 113, references, "s1");
		cvs.bugExport(new File(tmpdir+"bugtrack.cvs"), reporter, findings, hashmap);
	}
	
}
