/*
 * Checks that the store's reviewExport refuses incomplete reviews: each test builds a review with
 * one required part left out (product, attendees, aspects, severities, meetings, findings) or
 * gives an attendee an aspect the review does not list. All tests but the last catch any
 * Exception, so any failure during export counts as success. fail() throws an Error rather than an
 * Exception, so it still gets through those catch blocks when nothing was thrown. The last test
 * accepts only IncompleteReview, and any other exception leaves through its throws clause and
 * errors the test.
 */
package junit.io;

import controller.DataIOController;

import data.Aspect;
import data.Attendee;
import data.Meeting;
import data.Product;
import data.Protocol;
import data.Reference;
import data.Review;
import data.Role;

import io.IStore;
import io.IncompleteReview;
import io.InvalidXML;
import io.load.TimeParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import junit.framework.TestCase;

public class ExportExceptionTest extends TestCase {

	// IO Store
	IStore xml = DataIOController.getStoreImplementation();
	/**
	 * Built from the JVM's temp directory and file separator; every export in this class targets
	 * the same file name, resifail.xml.
	 */
	String tmpdir = System.getProperty("java.io.tmpdir") + System.getProperty("file.separator");

	// No Product
	public void testNoProduct() {
		Review review = new Review();
		// Product is set to null explicitly here, while the next test leaves whatever product a
		// newly constructed Review holds.
		review.setProduct(null);
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No referenced Product
	public void testNoProductReference() {
		Review review = new Review();
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No Aspects
	public void testNoAspects() {
		Review review = new Review();
		List<Reference> references = new ArrayList<Reference>();
		references.add(new Reference("http://google.de"));
		review.setProduct(new Product("product", references, "1.0"));
		review.addAttendee(new Attendee("klaus", "klaus@email", Role.author));
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No Attendees
	public void testNoAttendees() {
		Review review = new Review();
		List<Reference> references = new ArrayList<Reference>();
		references.add(new Reference("http://google.de"));
		review.setProduct(new Product("product", references, "1.0"));
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No Severities
	public void testNoSeverities() {
		Review review = new Review();
		List<Reference> references = new ArrayList<Reference>();
		references.add(new Reference("http://google.de"));
		review.setProduct(new Product("product", references, "1.0"));
		review.addAttendee(new Attendee("klaus", "klaus@email", Role.author));
		Aspect aspect = new Aspect("kat", "desc", "direct");
		review.addAspect(aspect);
		// Removes each severity the review reports, so the review still has product, attendee and
		// aspect but no severity.
		for (String sev : review.getSeverities())
			review.removeSeverity(sev);
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No Meetings
	public void testNoMeetings() {
		Review review = new Review();
		List<Reference> references = new ArrayList<Reference>();
		references.add(new Reference("http://google.de"));
		review.setProduct(new Product("product", references, "1.0"));
		review.addAttendee(new Attendee("klaus", "klaus@email", Role.author));
		Aspect aspect = new Aspect("kat", "desc", "direct");
		review.addAspect(aspect);
		review.addSeverity("s1");
		// Product, attendee, aspect and severity are all present; only a meeting is absent, so the
		// export must fail on that.
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// No Finding
	public void testNofinding() throws InvalidXML {
		Review review = new Review();
		List<Reference> references = new ArrayList<Reference>();
		// TimeParser.getDate can throw InvalidXML, hence the throws clause; the same date fills
		// every date field of the meeting and protocol.
		Date date = new TimeParser().getDate("2129-28-11");
		Meeting meeting = new Meeting("canceled", "comments", date, date, date,
				"plannedLocation");
		Protocol protocol = new Protocol();
		// The protocol gets one attendee built with no arguments and no finding, while the review
		// around it is otherwise filled in.
		protocol.addAttendee(new Attendee());
		protocol.setDate(date);
		protocol.setStart(date);
		protocol.setEnd(date);
		meeting.setProtocol(protocol);
		references.add(new Reference("http://google.de"));
		review.setProduct(new Product("product", references, "1.0"));
		review.addAttendee(new Attendee("klaus", "klaus@email", Role.author));
		Aspect aspect = new Aspect("kat", "desc", "direct");
		review.addAspect(aspect);
		review.addSeverity("s1");
		review.addMeeting(meeting);
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (Exception e) {

		}
	}

	// Attendee with an aspect that is not part of the review
	public void testInvalidAttendeeAspect() throws FileNotFoundException,
			XMLStreamException, IOException, IncompleteReview, InvalidXML {
		List<Reference> references = new ArrayList<Reference>();
		List<String> severities = new ArrayList<String>();
		List<Attendee> attendees = new ArrayList<Attendee>();
		List<Aspect> aspects = new ArrayList<Aspect>();
		List<Meeting> meetings = new ArrayList<Meeting>();
		Date date = new TimeParser().getDate("2129-28-11");

		Aspect aspect = new Aspect("kat", "desc", "direct");
		Attendee attendee = new Attendee("gunther", "gunther@email",
				Role.customer);
		// This aspect is given only to the attendee and never added to the review's aspect list,
		// which otherwise is complete.
		attendee.addAspect(new Aspect("1", "2", "3"));

		meetings.add(new Meeting("canceled", "comments", date, date, date,
				"plannedLocation"));
		aspects.add(aspect);
		attendees.add(new Attendee("klaus", "klaus@email", Role.author));
		attendees.add(attendee);
		severities.add("s1");
		references.add(new Reference("http://google.de"));

		Product product = new Product("product", references, "1.0");
		Review review = new Review("name", "description", product, severities,
				"impression", "recommendation", "comments", attendees, aspects,
				meetings);
		try {
			xml.reviewExport(new File(tmpdir + "resifail.xml"), review);
			fail("Exception expected");
		} catch (IncompleteReview e) {

		}
	}

}
