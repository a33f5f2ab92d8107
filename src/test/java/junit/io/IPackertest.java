/*
 * Drives PackageMaker and ParseToIText. The first test builds one fully populated review and a
 * smaller second one that share product, aspects, attendees and a meeting. It then writes
 * invitation folders, an invitation zip and two protocol folders into a directory under the user's
 * home, and passes if nothing throws. The second test renders a protocol PDF with two image-linked
 * findings and reads it back with the PDF library. It checks that link targets match the named
 * destinations and that a duration shows in minutes.
 */
package junit.io;

import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;

import data.Aspect;
import data.Attendee;
import data.Duration;
import data.Finding;
import data.Meeting;
import data.Product;
import data.Protocol;
import data.Reference;
import data.Review;
import data.Role;

import io.PackageMaker;
import io.ParseToIText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import junit.framework.TestCase;

public class IPackertest extends TestCase{
	public void testpacker() throws Exception{
		try {
			// A failed configuration load is only printed and the test goes on; the language and
			// data IO controllers are initialized after it.
			ConfigurationController.init();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		LanguageController.init();
		DataIOController.init();	
		
		//temp referenz dateien anlegen
		String seperator = new String(System.getProperty("file.separator"));
		// The output directory is miratest under the user's home; mkdirs creates it when missing
		// and leaves it as is when it exists, so reruns reuse it.
		File deskt = new File(System.getProperty("user.home")+seperator+
				"miratest"+seperator);
		deskt.mkdirs();
		File file = new File("");
		// A real temp file with a .prot suffix is created inside that directory, so the first
		// reference below points at an existing file.
		file=File.createTempFile("product", ".prot",deskt).getAbsoluteFile();
		
		Reference reference = new Reference("file://"+file.getAbsolutePath());
		Reference reference2 = new Reference("file:///eine/file/die_es/nicht.gibt");
		Reference reference3 = new Reference("super tolle referenz");
		System.out.print(file.getAbsolutePath());
		
			
				
		
		
		Product product = new Product();
		product.setName("testproduct");
		product.addReference(reference);
		product.addReference(reference2);
		product.addReference(reference3);
		product.setVersion("1.0.0");
		//Severities
		List<String> severities=new ArrayList<String>();
		severities.add("gewichtung1");
		severities.add("gewichtung2");
		//aspects
		Aspect aspect1=new Aspect();
		aspect1.setDescription("aspektbeschreibung1");
		aspect1.setDirective("direktive1");
		aspect1.setCategory("kategorie1");
		
		Aspect aspect2=new Aspect();
		aspect2.setDescription("aspektbeschreibung2");
		aspect2.setDirective("direktive2");
		aspect2.setCategory("kategorie1");
		
		//Attendees
		Attendee attendee1 = new Attendee();
		attendee1.addAspect(aspect1);
		attendee1.addAspect(aspect2);
		attendee1.setName("peter pan mustermann");
		attendee1.setContact("peter@mail.example");
		attendee1.setRole(Role.reviewer);

		Attendee attendee2 = new Attendee();
		attendee2.addAspect(aspect2);
		attendee2.setName("ute die nen langen namen hat");
		attendee2.setContact("ute@mail.example");
		attendee2.setRole(Role.reviewer);

		Attendee attendee3 = new Attendee();
		attendee3.addAspect(aspect1);
		attendee3.setName("jürgen");
		attendee3.setContact("jürgen@mail.example");
		attendee3.setRole(Role.reviewer);

		Attendee attendee4 = new Attendee();
		attendee4.setName("adolf");
		attendee4.setContact("adolf@mail.example");
		attendee4.setRole(Role.moderator);

		Attendee attendee5 = new Attendee();
		attendee5.setName("anton");
		attendee5.setContact("anton@mail.example");
		attendee5.setRole(Role.scribe);

		Attendee attendee6 = new Attendee();
		attendee6.setName("karl");
		attendee6.setContact("anton@mail.example");
		attendee6.setRole(Role.author);

		Attendee attendee7 = new Attendee();
		attendee7.setName("gustav");
		attendee7.setContact("anton@mail.example");
		attendee7.setRole(Role.customer);
		//Meetings
		//Meeting1
		Meeting meeting1=new Meeting();
		meeting1.setPlannedDate(new Date(2009,6,8));
		meeting1.setPlannedEnd(new Date(2009,6,9));
		meeting1.setPlannedStart(new Date(2009,6,8));
		meeting1.setProtocol(new Protocol());
			//Findings
			Finding finding1=new Finding();
			finding1.setId(1);
			finding1.addReference(new Reference("finding1 referenz"));
			finding1.addExternalReference(reference);
			finding1.setDescription("beschreibung finding 1");
			// Index 1 is the second severity; all three findings use it.
			finding1.setSeverity(severities.get(1));
			
			Finding finding2=new Finding();
			finding2.setId(2);
			finding2.addExternalReference(reference2);
			finding2.setDescription("beschreibung finding 2");
			finding2.setSeverity(severities.get(1));
			
			Finding finding3=new Finding();
			finding3.setId(3);
			finding3.setDescription("beschreibung finding 3");
			// Only finding3 carries an aspect; finding1 has a plain and an external reference,
			// finding2 only an external one.
			finding3.addAspect(aspect1);
			finding3.setSeverity(severities.get(1));
			
		meeting1.getProtocol().addFinding(finding1);
		meeting1.getProtocol().addFinding(finding2);
		meeting1.getProtocol().addFinding(finding3);
		
		// attendee3 is in the review but not in this protocol, and only attendee1 and attendee2
		// get durations.
		meeting1.getProtocol().addAttendee(attendee1);
		meeting1.getProtocol().addAttendee(attendee2);
		meeting1.getProtocol().addAttendee(attendee4);
		meeting1.getProtocol().addAttendee(attendee5);
		meeting1.getProtocol().addAttendee(attendee6);
		meeting1.getProtocol().addAttendee(attendee7);
		
		Duration duration1=new Duration(1, 1, 1, 1, 1, 1);
		Duration duration2=new Duration(2, 2, 2, 2, 2, 2);
		
		meeting1.getProtocol().addAttendeeDuration(attendee1, duration1);
		meeting1.getProtocol().addAttendeeDuration(attendee2, duration2);
		//Meeting2
		Meeting meeting2=new Meeting();
		meeting2.setPlannedDate(new Date(2009,6,8));
		meeting2.setPlannedEnd(new Date(2009,6,9));
		meeting2.setPlannedStart(new Date(2009,6,8));
		// meeting2 and meeting3 have no protocol; meeting2 still goes to the invitation folder
		// next to meeting1.
		meeting2.setProtocol(null);
		//meeting3
		Meeting meeting3=new Meeting();
		meeting3.setPlannedDate(new Date(2009,6,8));
		meeting3.setPlannedEnd(new Date(2009,6,9));
		meeting3.setPlannedStart(new Date(2009,6,8));
		meeting3.setProtocol(null);
		//severity1
		String severity1=new String("gewichtung1");
		//REview
		Review review=new Review();
		review.setComments("review kommentar");
		review.setDescription("review description");
		review.setName("test_review_1");
		review.setProduct(product);
		review.setImpression("der super tolle eindruck.");
		review.setRecommendation("die total kritische empfehlung.");
		review.setSeverities(severities);
		review.addAspect(aspect1);
		review.addAspect(aspect2);
		review.addAttendee(attendee1);
		review.addAttendee(attendee2);
		review.addAttendee(attendee3);
		review.addAttendee(attendee4);
		review.addAttendee(attendee5);
		review.addAttendee(attendee6);
		review.addAttendee(attendee7);
		review.addMeeting(meeting1);
		review.addMeeting(meeting2);
		review.addMeeting(meeting3);
		// severity1 equals a name already in the list set above, so this adds a duplicate; what
		// Review does with it is up to addSeverity.
		review.addSeverity(severity1);
		
		Review review2=new Review();
		review2.setComments("review kommentar");
		review2.setDescription("review description");
		review2.setName("test_review_2");
		review2.setProduct(product);
		review2.setRecommendation("die empfehlung");
		review2.setSeverities(severities);
		review2.addAspect(aspect1);
		review2.addAspect(aspect2);
		review2.addAttendee(attendee1);
		review2.addMeeting(meeting1);
		review2.addSeverity(severity1);
		
		//arrays für export
			Meeting[] meetings={meeting1,meeting2};
			Attendee[] attendees={attendee1,attendee2,attendee3,attendee4,attendee5,attendee6,attendee7};
			Meeting[] meetings2={meeting1};
			Attendee[] attendees2={attendee1};
		PackageMaker packmake=new PackageMaker();
			packmake.makeInvitationFolder(deskt,review,meetings, attendees);
			packmake.makeInvitationZip(deskt,review2, meetings2, attendees2);
			// Two protocol folders from the same meeting, the boolean true the first time and
			// false the second, with the review renamed in between so the two runs carry different
			// names.
			packmake.makeProtocolFolder(deskt,review, meetings2,true);
			review.setName("test_review_1_no_sig");
			packmake.makeProtocolFolder(deskt,review, meetings2,false);
		
		
		
	}

	/**
	 * Two findings with an image each: each finding's link leads to its own image, and the
	 * reviewer's preparation time shows its minutes.
	 */
	public void testProtocolImageLinks() throws Exception {
		// Only the language controller is initialized here; the text check at the end expects
		// German wording in the rendered protocol.
		LanguageController.init();
		Meeting meeting = new Meeting();
		meeting.setPlannedDate(new Date());
		meeting.setPlannedStart(new Date());
		meeting.setPlannedEnd(new Date());
		meeting.setProtocol(new Protocol());
		Attendee reviewer = new Attendee("tim", "tim@mail.example", Role.reviewer);
		meeting.getProtocol().addAttendee(reviewer);
		// The reviewer is the only attendee and the only one with a duration; its fifth argument,
		// 25, is what the last assertion expects to read as 25 minutes.
		meeting.getProtocol().addAttendeeDuration(reviewer, new Duration(0, 0, 0, 0, 25, 0));
		for (int i = 1; i <= 2; i++) {
			File image = File.createTempFile("bild", ".png");
			image.deleteOnExit();
			// Each pass writes a 20 by 10 RGB PNG to a new temp file and links it by file URI to a
			// finding with id i, so the two findings have two distinct images.
			ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", image);
			Finding finding = new Finding(new ArrayList<Aspect>(), "befund " + i, i, new ArrayList<Reference>(), "s1");
			finding.addExternalReference(new Reference(image.toURI()));
			meeting.getProtocol().addFinding(finding);
		}
		Review review = new Review();
		review.setName("bilder");
		review.addMeeting(meeting);
		File pdf = File.createTempFile("protokoll", ".pdf");
		pdf.deleteOnExit();
		new ParseToIText().makeProtocol(pdf, review, new Meeting[] {meeting}, false);

		PdfReader reader = new PdfReader(pdf.getPath());
		Set<String> images = new HashSet<String>();
		// Collects every named destination the PDF declares; the test expects exactly one per
		// image.
		for (Object destination : reader.getNamedDestinationFromStrings().values())
			images.add(destination.toString());
		Set<String> links = new HashSet<String>();
		// Each annotation on page 1 is resolved to its dictionary, then its action A, then the
		// action's destination D, so the set holds the target of every link on that page. Page 1
		// must carry annotations, or this array is null.
		PdfArray annotations = reader.getPageN(1).getAsArray(PdfName.ANNOTS);
		for (int i = 0; i < annotations.size(); i++) {
			PdfDictionary link = (PdfDictionary) PdfReader.getPdfObject(annotations.getPdfObject(i));
			PdfDictionary action = (PdfDictionary) PdfReader.getPdfObject(link.get(PdfName.A));
			links.add(PdfReader.getPdfObject(action.get(PdfName.D)).toString());
		}
		// Two distinct destinations equal to the set of link targets means each finding's link
		// reaches its own image and no link points elsewhere.
		assertEquals(2, images.size());
		assertEquals(images, links);
		assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains("tim: 25 Minuten"));
	}
}
