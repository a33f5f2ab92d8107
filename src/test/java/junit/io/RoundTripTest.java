/*
 * Builds a review and a catalog store in memory, writes each to a file in the system temp
 * directory through the store implementation from DataIOController, and reads it back through the
 * load implementation. Each test first calls Load, which must report the matching FileType, and
 * only then asks for the objects with reviewLoad or globalCatalogLoad. The loaded content is then
 * checked field by field. The checks cover list order, empty entries and null values, and whether
 * one aspect shared in several places comes back as a single object.
 */
package junit.io;

import controller.DataIOController;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.CatalogStore;
import data.Category;
import data.Duration;
import data.Finding;
import data.Meeting;
import data.Protocol;
import data.Reference;
import data.Review;
import data.Role;

import io.FileType;
import io.ILoad;
import io.load.TimeParser;

import java.io.File;
import java.util.Date;

import junit.framework.TestCase;

/**
 * Saves through the store implementation and loads the file back through the load
 * implementation; the loaded objects must hold the same content.
 */
public class RoundTripTest extends TestCase {

	/**
	 * Ends with the separator so that file names can be appended directly; both tests use fixed
	 * names, so each run overwrites the files from the run before.
	 */
	String tmpdir = System.getProperty("java.io.tmpdir")
			+ System.getProperty("file.separator");

	// Review with a meeting, its protocol, preparation times and findings
	public void testReviewSaveLoad() throws Exception {
		// These Date values are compared with assertEquals after loading, so the saved form must
		// restore date and times exactly.
		Date date = new TimeParser().getDate("2009-06-10");
		Date start = new TimeParser().getTime("14:00:00");
		Date end = new TimeParser().getTime("16:30:00");
		// The same aspect object belongs to the review, the reviewer and the finding.
		Aspect shared = new Aspect("kat", "desc", "direct");
		Attendee reviewer = new Attendee("gunther", "gunther@email", Role.reviewer);
		reviewer.addAspect(shared);
		Attendee author = new Attendee("klaus", "klaus@email", Role.author);

		Finding finding = new Finding();
		finding.setId(7);
		finding.setSeverity("s1");
		finding.setDescription("befund");
		finding.addAspect(shared);
		finding.addReference(new Reference("Zeile 12"));
		finding.addExternalReference(new Reference("http://google.de"));
		Protocol protocol = new Protocol();
		protocol.setDate(date);
		protocol.setStart(start);
		protocol.setEnd(end);
		protocol.setLocation("raum");
		// Expected back as P1DT2H30M, so the third to fifth arguments come out as one day, two
		// hours and thirty minutes.
		protocol.addAttendeeDuration(reviewer, new Duration(0, 0, 1, 2, 30, 0));
		// Added without a duration; the loaded protocol must still count this attendee and give an
		// empty duration for it.
		protocol.addAttendee(author);
		protocol.addFinding(finding);

		Review review = new Review();
		review.setName("name");
		review.getProduct().setName("product");
		review.getProduct().addReference(new Reference("http://google.de"));
		review.addAspect(shared);
		review.addAspect(new Aspect("kat2", "desc2", "direct2"));
		review.addAttendee(reviewer);
		review.addAttendee(author);
		// The first argument is null, and the loaded meeting's getCanceled is expected to be null
		// as well.
		review.addMeeting(new Meeting(null, "comments", date, start, end, "ort", protocol));

		File file = new File(tmpdir + "roundtrip.xml");
		DataIOController.getStoreImplementation().reviewSave(file, review);
		ILoad load = DataIOController.getLoadImplementation();
		// Load reads the file and returns its kind; reviewLoad comes after it and returns the
		// review that was read.
		assertEquals(FileType.reviewsave, load.Load(file));
		Review loaded = load.reviewLoad();

		assertEquals("name", loaded.getName());
		assertEquals("product", loaded.getProduct().getName());
		assertEquals("http://google.de", loaded.getProduct().getReferences()[0].toString());
		// Expects three severities on the loaded review, although this test sets none itself.
		assertEquals(3, loaded.getSeverities().length);
		assertEquals(2, loaded.getaspects().length);
		// Index 0 must be the first aspect added, so the saved order of aspects is kept.
		Aspect aspect = loaded.getaspects()[0];
		assertEquals("kat", aspect.getCategory());
		assertEquals("desc", aspect.getDescription());
		assertEquals("direct", aspect.getDirective());
		Attendee attendee = loaded.getAttendees()[0];
		assertEquals("gunther", attendee.getName());
		assertEquals("gunther@email", attendee.getContact());
		assertEquals(Role.reviewer, attendee.getRole());
		assertSame(aspect, attendee.getAspects()[0]);

		Meeting meeting = loaded.getMeetings()[0];
		assertEquals(date, meeting.getPlannedDate());
		assertEquals(start, meeting.getPlannedStart());
		assertEquals(end, meeting.getPlannedEnd());
		assertEquals("ort", meeting.getPlannedLocation());
		assertNull(meeting.getCanceled());
		Protocol loadedProtocol = meeting.getProtocol();
		assertEquals(date, loadedProtocol.getDate());
		assertEquals(start, loadedProtocol.getStart());
		assertEquals(end, loadedProtocol.getEnd());
		assertEquals(2, loadedProtocol.getAttendeesSize().intValue());
		assertEquals("P1DT2H30M", loadedProtocol.getAttendeeDuration(attendee).toString());
		// Index 1 is the author, the attendee added without a duration.
		assertTrue(loadedProtocol.getAttendeeDuration(loaded.getAttendees()[1]).isEmpty());
		Finding loadedFinding = loadedProtocol.getFindings()[0];
		assertEquals(7, loadedFinding.getId().intValue());
		assertEquals("s1", loadedFinding.getSeverity());
		assertEquals("befund", loadedFinding.getDescription());
		assertSame(aspect, loadedFinding.getAspects()[0]);
		assertEquals("Zeile 12", loadedFinding.getReferences()[0].toString());
		assertEquals("http://google.de", loadedFinding.getExternalReferences()[0].toString());
	}

	// Catalog store, one catalog with two categories and one without any
	public void testGlobalCatalogSaveLoad() throws Exception {
		Category category = new Category("kat");
		category.add(new Aspect("kat", "desc", "direct"));
		category.add(new Aspect("kat", "desc2", "direct2"));
		Category category2 = new Category("kat2");
		category2.add(new Aspect("kat2", "desc3", "direct3"));
		Catalog catalog = new Catalog("katalog");
		catalog.add(category);
		catalog.add(category2);
		CatalogStore store = new CatalogStore();
		store.add(catalog);
		// A catalog with no categories must survive the round trip, with a size of zero.
		store.add(new Catalog("leer"));

		File file = new File(tmpdir + "roundtripstore.xml");
		DataIOController.getStoreImplementation().globalCatalogSave(file, store);
		ILoad load = DataIOController.getLoadImplementation();
		assertEquals(FileType.globalcatalog, load.Load(file));
		CatalogStore loaded = new CatalogStore();
		// The load fills the store passed in and is expected to return true.
		assertTrue(load.globalCatalogLoad(loaded));

		assertEquals(2, loaded.size());
		assertEquals("katalog", loaded.get(0).getDescription());
		assertEquals(2, loaded.get(0).size());
		assertEquals("kat", loaded.get(0).get(0).getName());
		// This is the second aspect of the first category, so the order of aspects within a
		// category is kept.
		assertEquals("direct2", loaded.get(0).get(0).get(1).getDirective());
		assertEquals("kat2", loaded.get(0).get(1).getName());
		assertEquals("desc3", loaded.get(0).get(1).get(0).getDescription());
		assertEquals("leer", loaded.get(1).getDescription());
		assertEquals(0, loaded.get(1).size());
	}
}
