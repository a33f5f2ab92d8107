/*
 * Exercises the XML store: export and save of a full review, before and after a protocol with
 * findings and durations is attached, plus aspect, catalog and global catalog output. Most tests
 * pass simply by not throwing. The last two check results: that an export leaves no handle open on
 * its file, and that a save stays UTF-8 when a child JVM runs with an ASCII default charset, with
 * this class's main as the child's entry point.
 */
package junit.io;

import controller.DataIOController;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Duration;
import data.Finding;
import data.Meeting;
import data.Product;
import data.Protocol;
import data.Reference;
import data.Review;
import data.Role;

import io.IStore;
import io.InvalidXML;
import io.load.TimeParser;
import io.store.ExportXML;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.stream.XMLStreamException;

import junit.framework.TestCase;

/**
 * Except for the last two, these tests assert nothing; each passes when its
 * export or save calls return without throwing.
 */
public class ExportXMLTest extends TestCase {

	// IO Store
	IStore xml = DataIOController.getStoreImplementation();
	String tmpdir = System.getProperty("java.io.tmpdir")
			+ System.getProperty("file.separator");

	// Review Export and Save
	public void testExportReview() throws Exception {
		List<Reference> references = new ArrayList<Reference>();
		List<String> severities = new ArrayList<String>();
		List<Attendee> attendees = new ArrayList<Attendee>();
		List<Aspect> aspects = new ArrayList<Aspect>();
		List<Meeting> meetings = new ArrayList<Meeting>();
		Date date = new TimeParser().getDate("2129-28-11");
		
		Aspect aspect = new Aspect("kat", "desc", "direct");
		Attendee attendee = new Attendee("gunther", "gunther@email", Role.customer);
		attendee.addAspect(aspect);
		
		meetings.add(new Meeting("canceled", "comments", date, date, date, "plannedLocation"));
		aspects.add(aspect);
		attendees.add(new Attendee("klaus", "klaus@email", Role.author));
		attendees.add(attendee);
		severities.add("s1");
		references.add(new Reference("http://google.de"));

		Product product = new Product("product", references, "1.0");
		Review review = new Review("name", "description", product, severities, "impression", "recommendation", "comments", attendees, aspects, meetings);
		// The same review is written in both forms, reviewExport to resi.xml and reviewSave to
		// mira.xml.
		xml.reviewExport(new File(tmpdir + "resi.xml"), review);
		xml.reviewSave(new File(tmpdir + "mira.xml"), review);

		// Get Review and add Full Protocol.
		Protocol protocol = new Protocol();
		Finding finding = new Finding(aspects, "2", 113, references, "s1");
		finding.addExternalReference(new Reference("http://google.de"));
		protocol.addAttendee(attendee);
		protocol.addAttendeeDuration(attendee, new Duration(0, 0, 0, 5, 0, 0));
		protocol.addFinding(new Finding(aspects, "1", 112, references, "s1"));
		protocol.addFinding(finding);
		protocol.setDate(date);
		protocol.setStart(date);
		protocol.setEnd(date);
		// The review was built with one meeting, so index 0 is that meeting; the protocol is
		// attached after the first export, and the second export to resi2.xml then also covers
		// findings, external references and an attendee duration.
		review.getMeetings()[0].setProtocol(protocol);
		
		xml.reviewExport(new File(tmpdir + "resi2.xml"), review);
	
	}

	// Aspect Export
	public void testExportAspects() throws FileNotFoundException, XMLStreamException, IOException {
		List<Aspect> aspects = new ArrayList<Aspect>();
		aspects.add(new Aspect("kat", "desc", "direct"));
		// The array is sized to the list, so toArray fills it rather than allocating a new one.
		Aspect[] arr = new Aspect[aspects.size()];
		xml.aspectsExport(new File(tmpdir + "aspects.xml"), aspects.toArray(arr));
	}

	// Catalog Export
	public void testExportCatalog() throws FileNotFoundException, XMLStreamException, IOException {
		Catalog catalog = new Catalog();
		catalog.addAspect(new Aspect("kat", "desc", "direct"));
		xml.catalogExport(new File(tmpdir + "catalog.xml"), catalog);
	}
	
	//GlobalCatalogExport
	public void testGlobalCatalogExport() throws FileNotFoundException, XMLStreamException, IOException, InvalidXML {
		// init runs first, and the catalog store it leaves behind is what getCatalogStore hands to
		// the save: once to an explicit temp file, once through the no-argument overload.
		DataIOController.init();
		xml.globalCatalogSave(new File(System.getProperty("java.io.tmpdir")+System.getProperty("file.separator")+"global.xml"), DataIOController.getCatalogStore());
		xml.globalCatalogSave();
	}

	/**
	 * After an export no open file of this program, as Linux lists them, is the exported file.
	 */
	public void testExportClosesFile() throws Exception {
		File file = File.createTempFile("aspects", ".xml");
		file.deleteOnExit();
		xml.aspectsExport(file, new Aspect[0]);
		// Each entry under /proc/self/fd links to one file this process has open, and the
		// canonical path resolves the link, so a handle left open on the export target would
		// match. The directory exists only on Linux.
		for (File open : new File("/proc/self/fd").listFiles())
			assertFalse(file.getCanonicalPath().equals(open.getCanonicalPath()));
	}

	/**
	 * A review saved by a program whose platform charset is ASCII keeps its umlauts in the UTF-8
	 * file.
	 */
	public void testSaveUmlautsOnAsciiPlatform() throws Exception {
		File file = File.createTempFile("umlaut", ".xml");
		file.deleteOnExit();
		// Starts a second JVM from the same java.home and classpath with file.encoding set to
		// US-ASCII, running this class's main on the temp file path; inheritIO sends its output
		// and errors to this test's console.
		Process save = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dfile.encoding=US-ASCII", "-cp", System.getProperty("java.class.path"),
				ExportXMLTest.class.getName(), file.getPath()).inheritIO().start();
		// waitFor returns false if the child is still running after 60 seconds; destroy then stops
		// it, and after a normal exit it has no effect.
		boolean saved = save.waitFor(60, TimeUnit.SECONDS);
		save.destroy();
		assertTrue(saved);
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<name>Pr\u00fcfung</name>"));
	}

	/** Saves a review named with an umlaut to the file args[0]; run by the test above. */
	public static void main(String[] args) throws Exception {
		Review review = new Review();
		review.setName("Pr\u00fcfung");
		// Uses ExportXML directly, so the child process needs no controller initialization.
		new ExportXML().reviewSave(new File(args[0]), review);
	}

}
