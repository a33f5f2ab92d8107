/*
 * Turns review data into PDF files using iText: an invitation written for one attendee, and a
 * protocol that covers every meeting of a review. Both public methods work the same way. They open
 * a Document bound to a PdfWriter on the output file, append cells in reading order to one
 * single-column PdfPTable, add that table once and close the document. Localized text comes from
 * LanguageController keys, and the private helpers scan the attendee array by role. While writing
 * findings, the protocol also collects scaled images from external references. It appends them at
 * the end, and the reference text links to them through matching local destination names.
 */
package io;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import controller.LanguageController;
import controller.ResourceController;

import data.Attendee;
import data.Duration;
import data.Finding;
import data.Meeting;
import data.Review;
import data.Role;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields, so each call builds its document only from its arguments.
 */
public class ParseToIText implements IOutput {

	/*
	 * 
	 * Helping functions, obtain necessary elements from the data
	 */

	// get moderator information from attendee list
	private Attendee getModInfo(Attendee[] attendees) {

		// This is the fallback when no attendee has the moderator role, so callers such as
		// addAuthor get a blank Attendee rather than null.
		Attendee modinfo = new Attendee();

		// The loop never breaks, so if there are several moderators the last one in array order
		// wins; an empty array returns the fallback.
		for (int i = 0; i < attendees.length; i++) {
			Role attendeerole = attendees[i].getRole();
			if (attendeerole == Role.moderator) {
				modinfo = attendees[i];
			}
		}

		return modinfo;
	}

	// get scribe information from attendee list
	private Attendee getScribeInfo(Attendee[] attendees) {

		// Works like getModInfo but for the scribe role: the last scribe wins, and with none a
		// blank Attendee is returned. makeProtocol uses the result as PDF author metadata.
		Attendee scribeinfo = new Attendee();

		for (int i = 0; i < attendees.length; i++) {
			Role attendeerole = attendees[i].getRole();
			if (attendeerole == Role.scribe) {
				scribeinfo = attendees[i];
			}
		}

		return scribeinfo;
	}

	// get only a specific role from the attendeelist
	private Attendee[] getAttendeesOfRole(Review review, Role role) {

		// Matches are collected in array order, so each role group in the invitation keeps the
		// order of review.getAttendees(). With no matches the result is a zero-length array, which
		// callers test before writing a heading.
		List<Attendee> attendeelist = new ArrayList<Attendee>();

		for (int i = 0; i < review.getAttendees().length; i++) {

			if (review.getAttendees()[i].getRole() == role) {

				attendeelist.add(review.getAttendees()[i]);

			}

		}

		Attendee[] arr = new Attendee[attendeelist.size()];

		// The array passed in has exactly the list size, so toArray fills it instead of allocating
		// another.
		return attendeelist.toArray(arr);

	}

	/*
	 * 
	 * Main document creating methods
	 */

	@Override
	public void makeInvitiaton(File outfile, Review review,
			Meeting[] meetings, Attendee attendee) throws DocumentException,
			IOException, URISyntaxException {

		// Builds an invitation for one attendee: a header with their name, a text for their role,
		// product data and references, and the meeting schedule. After that come role-dependent
		// extras: the full attendee listing for a moderator, or their own aspect list for a
		// reviewer.
		String reviewname = review.getName();

		// The moderator's name becomes the PDF author metadata; with no moderator, it is the name
		// of a blank Attendee.
		Attendee moderator = getModInfo(review.getAttendees());

		// One Phrase is reused as an empty row wherever vertical space is wanted.
		Phrase spacer = new Phrase(" ");

		// define document portrait and size
		Document invitation = new Document();
		PdfWriter.getInstance(invitation, new FileOutputStream(outfile));
		invitation.addTitle(reviewname + LanguageController.getString("pdf_meta"));
		invitation.addCreator("mira (http://pdf-tool.example)");
		invitation.addAuthor(moderator.getName());
		invitation.open();
		invitation.setPageSize(PageSize.A4);

		// define fonts to use
		BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
		// Three sizes from one Helvetica base font: 13 for the header, 11 for section headings, 9
		// for detail lines.
		Font fbig = new Font(bf, 13);
		Font f = new Font(bf, 11);
		Font fsmall = new Font(bf, 9);

		// make a table for the main content
		PdfPTable texttable = new PdfPTable(1);

		// disable bottom, right, top, left
		texttable.getDefaultCell().disableBorderSide(Rectangle.BOX);

		// create header
		PdfPCell headercell = new PdfPCell(new Phrase(LanguageController.getString("pdf_info") + " "
				+ attendee.getName() + ".",fbig));

		// add header and disable borders
		headercell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// headercell is an explicit PdfPCell, so the borderless default cell of texttable does not
		// apply to it and its borders are removed here; cells added as plain Phrases take the
		// default style.
		headercell.disableBorderSide(Rectangle.BOX);
		texttable.addCell(headercell);
		texttable.addCell(spacer);

		// explain attendee role
		if (attendee.getRole() == Role.reviewer) {
			// At most one branch matches; a role outside these five adds no role row.
			texttable.addCell(new Phrase(LanguageController.getString("pdf_rolereviewer"), f));
		} else if (attendee.getRole() == Role.author) {
			texttable.addCell(new Phrase(LanguageController.getString("pdf_roleauthor"),f));
		} else if (attendee.getRole() == Role.scribe) {
			texttable.addCell(new Phrase(LanguageController.getString("pdf_rolescribe"), f));
		} else if (attendee.getRole() == Role.customer) {
			texttable.addCell(new Phrase(LanguageController.getString("pdf_rolecustomer"), f));
		} else if (attendee.getRole() == Role.moderator) {
			texttable.addCell(new Phrase(LanguageController.getString("pdf_rolemoderator"), f));
		}

		texttable.addCell(spacer);

		// write product info
		texttable.addCell(new Phrase(LanguageController.getString("pdf_infoproduct") + " "
				+ review.getProduct().getName(), fsmall));
		
		texttable.addCell(new Phrase(LanguageController.getString("pdf_infoversion") + " "
				+ review.getProduct().getVersion(), fsmall));
	
		// write documents
		for (int j = 0; j < review.getProduct().getReferences().length; j++) {
			// A non-file reference prints as-is with a 1-based number, so the third reference
			// reads "<pdf_inforef1> 3: <reference>".
			if (!(review.getProduct().getReferences()[j].isFile())) {
				texttable.addCell(new Phrase(LanguageController.getString("pdf_inforef1") + " "
						+ (j + 1) + ": " + review.getProduct().getReferences()[j], fsmall));
			} else if (review.getProduct().getReferences()[j].isFile()) {
				File element = null;
				// The reference's string form is parsed as a URI and its path is used as a local
				// file; a malformed URI throws URISyntaxException out of the method.
				element = new File(new URI(review.getProduct()
						.getReferences()[j].toString()).getPath());

				// A missing file is listed by its reference text, like a non-file reference. An
				// existing file prints only its number followed by the pdf_inforef2 text, without
				// the path.
				if (!element.exists()) {
					texttable.addCell(new Phrase(
							LanguageController.getString("pdf_inforef1") + " " + (j + 1) + ": "
									+ review.getProduct().getReferences()[j],
							fsmall));
				} else {

					texttable.addCell(new Phrase(
							LanguageController.getString("pdf_inforef1") + " " + (j + 1) + " " +
							LanguageController.getString("pdf_inforef2"),
							fsmall));
				}
			}
		}

		// With zero meetings, neither schedule branch below runs and no meeting section appears.
		texttable.addCell(spacer);

		// if there is only one meeting
		if (meetings.length == 1) {
			// explain meeting time
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			// Dates use the dd.MM.yy pattern and start times the 24-hour HH:mm pattern; the
			// planned end is not shown in the invitation.
			String plannedDate = dateFormat
					.format(meetings[0].getPlannedDate());
			String plannedStart = timeFormat.format(meetings[0]
					.getPlannedStart());

			// meeting info
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meeting1"), f));
			texttable.addCell(spacer);
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meetingdate") + " "
					+ plannedDate, fsmall));
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meetingtime1") + " " + plannedStart
					+ " " + LanguageController.getString("pdf_meetingtime2"), fsmall));
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meetingplace") + " "
					+ meetings[0].getPlannedLocation(), fsmall));

			texttable.addCell(spacer);

			// if there is more than one meeting

		} else if (meetings.length > 1) {

			// outer meeting information
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meeting2"), f));
			texttable.addCell(spacer);

			// one row of three meetings per nested table
			for (int k = 0; k < Math.ceil(meetings.length / 3.0); k++) {

				// The outer loop makes ceil(n / 3) rows. For 4 meetings, ceil(1.33) = 2 nested
				// three-column tables: the first holds meetings 1 to 3, the second holds meeting 4
				// and two blank cells.
				PdfPTable meetingstable = new PdfPTable(3);

				// write as many meetings to meetingstable as are needed
				for (int l = 0; l < 3; l++) {

					// 3 * k + l is the 0-based meeting index; the appointment number shown adds 1.
					if ((3 * k + l) <= (meetings.length - 1)) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"dd.MM.yy");
						SimpleDateFormat timeFormat = new SimpleDateFormat(
								"HH:mm");

						String plannedDate = dateFormat
								.format(meetings[(3 * k + l)].getPlannedDate());
						String plannedStart = timeFormat
								.format(meetings[(3 * k + l)]
										.getPlannedStart());
						// Each meeting is its own borderless one-column table, placed as one cell
						// of the three-column row.
						PdfPTable meetingtable = new PdfPTable(1);
						meetingtable.getDefaultCell().disableBorderSide(Rectangle.BOX);
						meetingtable.addCell(new Phrase(LanguageController.getString("pdf_meetingappointment") + " "
								+ (3 * k + l + 1), fsmall));
						meetingtable.addCell(new Phrase(LanguageController.getString("pdf_meetingdate") + " "
								+ plannedDate, fsmall));
						meetingtable.addCell(new Phrase(LanguageController.getString("pdf_meetingtime1") + " "
								+ plannedStart + " " + LanguageController.getString("pdf_meetingtime2"), fsmall));
						meetingtable.addCell(new Phrase(LanguageController.getString("pdf_meetingplace") + " "
								+ meetings[(3 * k + l)].getPlannedLocation(),
								fsmall));
						meetingstable.addCell(meetingtable);
					} else if ((3 * k + l) > (meetings.length - 1)) {
						// fill the rest of the row with blank cells
						PdfPCell blankcell = new PdfPCell(new Phrase(""));
						// Blank cells pad the last row, so every nested table receives complete
						// rows of three cells and each meeting keeps a third of the width.
						blankcell.disableBorderSide(Rectangle.BOX);
						meetingstable.addCell(blankcell);
					}
				}
				texttable.addCell(meetingstable);
			}
			texttable.addCell(spacer);
		}

		// This spacer is added whatever the meeting count, so the moderator and reviewer sections
		// always start after a gap.
		texttable.addCell(spacer);

		// if attendee is moderator give out all info on attendees
		if (attendee.getRole() == Role.moderator) {

			// Only for the moderator. Attendees are listed by role in a fixed order: moderators,
			// scribes, authors, customers, reviewers. Each group with no members is skipped,
			// heading included.
			texttable.addCell(new Phrase(LanguageController.getString("pdf_attendeeinfo"), f));

			// get moderators
			Attendee[] modlist = getAttendeesOfRole(review, Role.moderator);
			// write moderators if there are any
			if (modlist.length > 0) {

				texttable.addCell(spacer);
				texttable.addCell(new Phrase(LanguageController.getString("pdf_mods"), f));

				for (int i = 0; i < modlist.length; i++) {
					// Each line is "name, contact".
					texttable.addCell(new Phrase(modlist[i].getName() + ", "
							+ modlist[i].getContact(), fsmall));
				}
				texttable.addCell(spacer);
			}

			Attendee[] scribelist = getAttendeesOfRole(review, Role.scribe);
			if (scribelist.length > 0) {

				texttable.addCell(spacer);
				texttable.addCell(new Phrase(LanguageController.getString("pdf_scribes"), f));

				for (int i = 0; i < scribelist.length; i++) {
					texttable.addCell(new Phrase(scribelist[i].getName() + ", "
							+ scribelist[i].getContact(), fsmall));
				}
				texttable.addCell(spacer);
			}

			Attendee[] authorlist = getAttendeesOfRole(review, Role.author);
			if (authorlist.length > 0) {

				texttable.addCell(spacer);
				texttable.addCell(new Phrase(LanguageController.getString("pdf_authors"), f));

				for (int i = 0; i < authorlist.length; i++) {
					texttable.addCell(new Phrase(authorlist[i].getName() + ", "
							+ authorlist[i].getContact(), fsmall));
				}
				texttable.addCell(spacer);
			}

			Attendee[] customerlist = getAttendeesOfRole(review, Role.customer);
			if (customerlist.length > 0) {

				texttable.addCell(spacer);
				texttable.addCell(new Phrase(LanguageController.getString("pdf_customers"), f));

				for (int i = 0; i < customerlist.length; i++) {
					texttable.addCell(new Phrase(customerlist[i].getName()
							+ ", " + customerlist[i].getContact(), fsmall));
				}
				texttable.addCell(spacer);
			}

			Attendee[] reviewerlist = getAttendeesOfRole(review, Role.reviewer);
			if (reviewerlist.length > 0) {

				texttable.addCell(spacer);
				texttable.addCell(new Phrase(LanguageController.getString("pdf_reviewers"), f));

				for (int i = 0; i < reviewerlist.length; i++) {
					texttable.addCell(new Phrase(reviewerlist[i].getName()
							+ ", " + reviewerlist[i].getContact(), fsmall));
					// Each reviewer's aspect descriptions follow their name line without bullets,
					// unlike the reviewer's own list further down.
					for (int j = 0; j < reviewerlist[i].getAspects().length; j++) {
						texttable.addCell(new Phrase(reviewerlist[i]
								.getAspects()[j].getDescription(), fsmall));
					}

				}
				texttable.addCell(spacer);
			}

		}

		// write aspects to reviewer
		if (attendee.getRole() == Role.reviewer) {

			// A reviewer gets their own aspects as bullet lines; with an empty aspect array the
			// heading and spacers are still written.
			texttable.addCell(new Phrase(LanguageController.getString("pdf_aspectlist"), f));
			
			texttable.addCell(spacer);
			for (int m = 0; m < attendee.getAspects().length; m++) {
				texttable.addCell(new Phrase("\u2022 "
						+ attendee.getAspects()[m].getDescription(), fsmall));
			}
			texttable.addCell(spacer);
		}

		// write texttable into document
		invitation.add(texttable);

		// The table is added once, after every row exists, and close() finishes writing the PDF
		// file.
		invitation.close();

	}

	// create the protocol document for all meetings of a review
	@Override
	public void makeProtocol(File outfile, Review review, Meeting[] meetings,
			boolean hasSignature) throws DocumentException, IOException,
			URISyntaxException {

		// Builds the protocol: the header and impression; then for each meeting its times,
		// reviewer durations and findings table, plus, when hasSignature is set, the people who
		// must sign. After all meetings come the recommendation, the optional signature table and
		// the image appendix.
		String reviewname = review.getName();

		// The scribe's name becomes the PDF author metadata; with no scribe, it is the name of a
		// blank Attendee.
		Attendee scribe = getScribeInfo(review.getAttendees());

		// spacer
		Phrase spacer = new Phrase(" ");

		// variables for Signatures
		List<Attendee> moderatorlist = new ArrayList<Attendee>();
		// These lists live across the whole meeting loop, so someone at several meetings is listed
		// once; the contains checks depend on Attendee.equals.
		List<Attendee> scribelist = new ArrayList<Attendee>();
		List<Attendee> reviewerlist = new ArrayList<Attendee>();
		List<Attendee> authorlist = new ArrayList<Attendee>();

		// for images, numbered across all findings and meetings
		List<BufferedImage> imagelist = new ArrayList<BufferedImage>();
		// imgindex counts stored images across all meetings and findings. The image at position n
		// in imagelist is linked to the name "Bild " + n, which is also the destination the
		// appendix gives the image at position n, so the two must stay in step.
		int imgindex = 0;

		// defining basic pdf
		Document protocol = new Document();
		PdfWriter.getInstance(protocol, new FileOutputStream(outfile));
		protocol.addTitle(reviewname + " " + LanguageController.getString("pdf_metaprot"));
		protocol.addCreator("mira (http://pdf-tool.example)");
		protocol.addAuthor(scribe.getName());
		protocol.open();
		protocol.setPageSize(PageSize.A4);

		// define fonts to use
		BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
		Font fbig = new Font(bf, 13);
		Font f = new Font(bf, 11);
		Font fsmall = new Font(bf, 9);

		// make parent table
		PdfPTable texttable = new PdfPTable(1);

		// disable bottom, right, top, left
		texttable.getDefaultCell().disableBorderSide(Rectangle.BOX);

		// create header
		PdfPCell headercell = new PdfPCell(new Phrase(
				review.getName() + " " + LanguageController.getString("pdf_protheader"),
				fbig));

		// add header
		headercell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// Only the alignment is changed here, so unlike the invitation header this header cell
		// keeps its borders.
		texttable.addCell(headercell);
		texttable.addCell(spacer);

		// print impression
		texttable.addCell(new Phrase(LanguageController.getString("pdf_impr"), f));
		texttable.addCell(new Phrase(review.getImpression(), fsmall));
		texttable.addCell(spacer);
		texttable.addCell(spacer);

		// write meeting info
		for (int i = 0; i < meetings.length; i++) {
			Meeting thismeeting = meetings[i];
			// Each meeting is formatted separately; unlike the invitation, the planned end time is
			// shown too.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			String plannedDate = dateFormat.format(thismeeting
					.getPlannedDate());
			String plannedStart = timeFormat.format(thismeeting
					.getPlannedStart());
			String plannedEnd = timeFormat.format(thismeeting.getPlannedEnd());

			// Values are appended directly after the label text with no separator, so any spacing
			// must come from the localized string.
			texttable.addCell(new Phrase(LanguageController.getString("pdf_meetinginfo") + plannedDate,
					f));
			texttable.addCell(spacer);
			texttable.addCell(new Phrase(LanguageController.getString("pdf_start") + plannedStart, fsmall));
			texttable.addCell(new Phrase(LanguageController.getString("pdf_end") + plannedEnd, fsmall));
			texttable.addCell(spacer);

			// write discussion rounds
			PdfPTable durationtable = new PdfPTable(2);
			// Relative widths: the name column gets 30 of 100 units and the duration column 70.
			int[] durationwidths = { 30, 70 };
			durationtable.setWidths(durationwidths);
			durationtable.getDefaultCell().disableBorderSide(Rectangle.BOX);
			// Only reviewers get a row here, each made of their name and the duration the protocol
			// records for them.
			Enumeration<Attendee> e = thismeeting.getProtocol().getAttendees();
			while (e.hasMoreElements()) {
				Attendee tmpAttendee = e.nextElement();

				// check if attendee is a reviewer (other roles don't matter)
				if (tmpAttendee.getRole() == Role.reviewer) {

					// print name of reviewer
					durationtable.addCell(new Phrase(tmpAttendee.getName()
							+ ":", fsmall));

					// For each unit from years down to seconds that is positive, the duration text
					// gets "count unit, ", singular for 1 and plural above 1. For 1 hour, 5
					// minutes and 0 seconds it reads "1 <pdf_hour>, 5 <pdf_minutes>, ", trailing
					// comma included. Zero units are left out, and an all-zero duration gives an
					// empty string.
					Duration thisDuration = (thismeeting.getProtocol()
							.getAttendeeDuration(tmpAttendee));

					// we need to build our duration string
					String duration = "";

					// check if there is anything to do
					if (thisDuration.getYears() != 0) {
						// we need to take care of "1 year"
						if (thisDuration.getYears() == 1) {
							duration = duration + thisDuration.getYears() + " " + LanguageController.getString("pdf_year") + "," + " ";
							// and plurals
						} else if (thisDuration.getYears() > 1) {
							duration = duration + thisDuration.getYears() + " " + LanguageController.getString("pdf_years") + "," + " ";
						}
					}

					// same for months
					if (thisDuration.getMonths() != 0) {
						if (thisDuration.getMonths() == 1) {
							duration = duration + thisDuration.getMonths() + " " + LanguageController.getString("pdf_month") + "," + " ";
						} else if (thisDuration.getMonths() > 1) {
							duration = duration + thisDuration.getMonths() + " " + LanguageController.getString("pdf_months") + "," + " ";
						}
					}

					// and days
					if (thisDuration.getDays() != 0) {
						if (thisDuration.getDays() == 1) {
							duration = duration + thisDuration.getDays() + " " + LanguageController.getString("pdf_day") + "," + " ";
						} else if (thisDuration.getDays() > 1) {
							duration = duration + thisDuration.getDays() + " " + LanguageController.getString("pdf_days") + "," + " ";
						}
					}

					// and hours
					if (thisDuration.getHours() != 0) {
						if (thisDuration.getHours() == 1) {
							duration = duration + thisDuration.getHours() + " " + LanguageController.getString("pdf_hour") + "," + " ";
						} else if (thisDuration.getHours() > 1) {
							duration = duration + thisDuration.getHours() + " " + LanguageController.getString("pdf_hours") + "," + " ";
						}
					}

					// and minutes
					if (thisDuration.getMinutes() != 0) {
						if (thisDuration.getMinutes() == 1) {
							duration = duration + thisDuration.getMinutes() + " " + LanguageController.getString("pdf_minute") + "," + " ";
						} else if (thisDuration.getMinutes() > 1) {
							duration = duration + thisDuration.getMinutes() + " " + LanguageController.getString("pdf_minutes") + "," + " ";
						}
					}

					// and seconds
					if (thisDuration.getSeconds() != 0) {
						if (thisDuration.getSeconds() == 1) {
							duration = duration + thisDuration.getSeconds() + " " + LanguageController.getString("pdf_second") + "," + " ";
						} else if (thisDuration.getSeconds() > 1) {
							duration = duration + thisDuration.getSeconds() + " " + LanguageController.getString("pdf_seconds") + "," + " ";
						}
					}
					// The cell is added even when the string is empty, so name and duration cells
					// stay paired two per row.
					durationtable.addCell(new Phrase(duration, fsmall));
				}
			}

			// create and add internal table to normal table.
			texttable.addCell(new Phrase(LanguageController.getString("pdf_reviewerstats"), f));
			// The reviewer table is nested as a single cell of the parent table.
			texttable.addCell(durationtable);
			texttable.addCell(spacer);

			// write findings
			PdfPTable findingstable = new PdfPTable(4);
			// column widths for id, aspects, description and severity
			int[] headerwidths = { 6, 17, 60, 17 };
			// Relative widths for ID, aspects, description and severity add up to 100, giving the
			// description 60 percent.
			findingstable.setWidths(headerwidths);

			// define headers
			findingstable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			findingstable.addCell(new Phrase(LanguageController.getString("pdf_findid"), f));
			findingstable.addCell(new Phrase(LanguageController.getString("pdf_findasp"), f));
			findingstable.addCell(new Phrase(LanguageController.getString("pdf_finddescr"), f));
			findingstable.addCell(new Phrase(LanguageController.getString("pdf_findsev"), f));
			// The label row is repeated at the top of each page when the findings table breaks
			// across pages.
			findingstable.setHeaderRows(1);

			// get all findings
			Finding[] findings = thismeeting.getProtocol().getFindings();

			// write out every finding
			for (int j = 0; j < findings.length; j++) {

				// define current finding
				Finding thisfinding = findings[j];
				// A finding with references gets one extra row for internal references and another
				// for external ones, each placed under its four regular cells.
				boolean hasreferences = (thisfinding.getReferences().length > 0);
				boolean hasextreferences = (thisfinding.getExternalReferences().length > 0);

				// ID cell
				if (!(hasreferences || hasextreferences)) {
					// With no references, the ID goes in a default cell with all borders, since
					// only alignment was changed on this table's default cell.
					findingstable.addCell(new Phrase(thisfinding.getId()
							.toString(), fsmall));
				} else {
					PdfPCell idcell = new PdfPCell(new Phrase(thisfinding
							.getId().toString(), fsmall));
					// Without its bottom border this ID cell joins the spacer cell under
					// it, which has its top border removed. The finding and its reference rows
					// then read as one block.
					idcell.disableBorderSide(Rectangle.BOTTOM);
					findingstable.addCell(idcell);
				}

				// aspects cell
				// again get all aspects from a finding
				if (thisfinding.getAspects().length > 0) {
					// Every aspect category goes into one cell, each followed by ", "; with no
					// aspects the spacer phrase fills the column.
					PdfPCell aspectcell = new PdfPCell();
					for (int p = 0; p < thisfinding.getAspects().length; p++) {
						aspectcell.addElement(new Phrase(thisfinding
								.getAspects()[p].getCategory() + ", ", fsmall));
					}
					findingstable.addCell(aspectcell);
				} else
					findingstable.addCell(spacer);

				// description cell
				findingstable.addCell(new Phrase(thisfinding.getDescription(),
						fsmall));

				// severity cell
				findingstable.addCell(new Phrase(thisfinding.getSeverity(),
						fsmall));

				// print references on a further line, after a spacer cell
				// they span the remaining 3 columns

				if ((hasreferences || hasextreferences)) {

					// These cells fill column 1 of the reference rows; with their top border
					// removed they continue the ID cell above them.
					PdfPCell spacercell = new PdfPCell();
					PdfPCell refspacercell = new PdfPCell();
					spacercell.disableBorderSide(Rectangle.TOP);
					refspacercell.disableBorderSide(Rectangle.TOP);

					if (hasreferences && hasextreferences) {
						refspacercell.disableBorderSide(3);
					}

					PdfPCell refcell = new PdfPCell();
					// Each reference cell spans the other three columns, so 1 + 3 cells complete
					// each extra row of the four-column table.
					refcell.setColspan(3);
					PdfPCell extrefcell = new PdfPCell();
					extrefcell.setColspan(3);
					if (hasreferences) {

						// Internal references are joined in order, each followed by ", ".
						String refstring = new String(LanguageController.getString("pdf_findref") + ": ");
						for (int k = 0; k < thisfinding.getReferences().length; k++) {
							refstring = refstring
									+ thisfinding.getReferences()[k] + ", ";
						}
						refcell.addElement(new Phrase(refstring, fsmall));
						// The internal-reference row always comes before the external-reference
						// row.
						findingstable.addCell(refspacercell);
						findingstable.addCell(refcell);
					}

					if (hasextreferences) {
						List<Chunk> extrefchunk = new ArrayList<Chunk>();
						extrefchunk.add(new Chunk(new String(LanguageController.getString("pdf_findextref") + ": ")));
						for (int l = 0; l < thisfinding
								.getExternalReferences().length; l++) {
							File element = null;
							// As in the invitation, each external reference's URI path is treated
							// as a local file.
							element = new File(new URI(thisfinding
									.getExternalReferences()[l].toString())
									.getPath());
							if (element.exists()) {
								// An existing file is passed to getScaledImage with 300 and 200; a
								// null result means no image is kept and the file is named without
								// a link. The call is made twice, once for the test and once to
								// keep the result.
								if (ResourceController.getScaledImage(
										thisfinding.getExternalReferences()[l]
												.getURI().toURL(), 300, 200) != null) {

									BufferedImage image = ResourceController
											.getScaledImage(
													thisfinding
															.getExternalReferences()[l]
															.getURI().toURL(),
													300, 200);
									// Storing the image and incrementing imgindex happen together,
									// so a chunk's link number always equals its image's list
									// position.
									imagelist.add(image);
									extrefchunk
											.add(new Chunk(new String(element
													.getName() + ", ")).setLocalGoto("Bild "
													+ imgindex));
									imgindex++;
								} else {
									// An existing file without an image result is named by its
									// file name only, with no link.
									extrefchunk.add(new Chunk(new String(element
											.getName() + ", ")));
								}
							} else
								extrefchunk.add(new Chunk(new String(
										thisfinding.getExternalReferences()[l]
												+ ", ")));
						}
						
						//build text with labels
						Phrase extrefphrase = new Phrase();
						extrefphrase.setFont(fsmall);
						// Text chunks and linked chunks are joined in their original order into
						// one phrase for the cell.
						for(int m = 0; m < extrefchunk.size(); m++) {
							extrefphrase.add(extrefchunk.get(m));
						}
						
						
						extrefcell.addElement(extrefphrase);
						findingstable.addCell(spacercell);
						findingstable.addCell(extrefcell);
					}
				}

			}
			// add findingstable to texttable
			texttable.addCell(findingstable);
			// Two spacers separate each meeting's findings from the next meeting's block.
			texttable.addCell(spacer);
			texttable.addCell(spacer);

			/*
			 * Signatures
			 */

			if (hasSignature) {

				// add all signing persons to signature table
				Enumeration<Attendee> sigenum = thismeeting.getProtocol()
						.getAttendees();
				// Only the moderator, scribe, reviewer and author roles are collected for signing;
				// customers never appear in the signature table.
				while (sigenum.hasMoreElements()) {
					Attendee tmpSigAttendee = sigenum.nextElement();

					// check if attendee is one of the signing roles and if
					// he's already in the list
					if (tmpSigAttendee.getRole() == Role.moderator
							&& !(moderatorlist.contains(tmpSigAttendee))) {
						moderatorlist.add(tmpSigAttendee);
					}
					if (tmpSigAttendee.getRole() == Role.scribe
							&& !(scribelist.contains(tmpSigAttendee))) {
						scribelist.add(tmpSigAttendee);
					}
					if (tmpSigAttendee.getRole() == Role.reviewer
							&& !(reviewerlist.contains(tmpSigAttendee))) {
						reviewerlist.add(tmpSigAttendee);
					}
					if (tmpSigAttendee.getRole() == Role.author
							&& !(authorlist.contains(tmpSigAttendee))) {
						authorlist.add(tmpSigAttendee);
					}

				}
			}

		}
		
		// The recommendation is written once, after all meetings.
		texttable.addCell(new Phrase(LanguageController.getString("pdf_recom"), f));
		texttable.addCell(new Phrase(review.getRecommendation(), fsmall));
		texttable.addCell(spacer);
		texttable.addCell(spacer);

		// create sigcell to put in signature table
		if (hasSignature) {
			// One sigcell is shared by every signer row and holds only the spacer phrase.
			PdfPCell sigcell = new PdfPCell(spacer);
			sigcell.disableBorderSide(13);
			PdfPTable sigtable = new PdfPTable(2);
			int[] headerwidths = { 40, 60 };
			sigtable.setWidths(headerwidths);
			sigtable.getDefaultCell().disableBorderSide(Rectangle.BOX);
			// The title cell spans both columns and has no borders.
			PdfPCell headersigcell = new PdfPCell(new Phrase(
					LanguageController.getString("pdf_signature"), f));
			headersigcell.setColspan(2);
			headersigcell.disableBorderSide(Rectangle.BOX);

			sigtable.addCell(headersigcell);
			sigtable.addCell(spacer);
			sigtable.addCell(spacer);

			sigtable.addCell(new Phrase(LanguageController.getString("pdf_signame"), f));
			sigtable.addCell(new Phrase(LanguageController.getString("pdf_sigsig"), f));
			// The first row, which is the title cell, repeats on each page the signature table
			// spans.
			sigtable.setHeaderRows(1);

			sigtable.addCell(spacer);
			sigtable.addCell(spacer);

			// Groups appear in the fixed order moderators, scribes, reviewers, authors, and an
			// empty group is skipped entirely.
			if (!moderatorlist.isEmpty()) {
				sigtable.addCell(new Phrase(LanguageController.getString("pdf_mods"), fsmall));
				sigtable.addCell(spacer);
				for (Iterator<Attendee> it = moderatorlist.iterator(); it
						.hasNext();) {
					Attendee curAttendee = it.next();
					sigtable.addCell(new Phrase(curAttendee.getName(), fsmall));
					// Each signer gets a name cell and the signature cell, then a blank row of two
					// spacers.
					sigtable.addCell(sigcell);
					sigtable.addCell(spacer);
					sigtable.addCell(spacer);
				}
			}
			if (!scribelist.isEmpty()) {
				sigtable.addCell(new Phrase(LanguageController.getString("pdf_scribes"), fsmall));
				sigtable.addCell(spacer);
				for (Iterator<Attendee> it = scribelist.iterator(); it
						.hasNext();) {
					Attendee curAttendee = it.next();
					sigtable.addCell(new Phrase(curAttendee.getName(), fsmall));
					sigtable.addCell(sigcell);
					sigtable.addCell(spacer);
					sigtable.addCell(spacer);
				}
			}
			if (!reviewerlist.isEmpty()) {
				sigtable.addCell(new Phrase(LanguageController.getString("pdf_reviewers"), fsmall));
				sigtable.addCell(spacer);
				for (Iterator<Attendee> it = reviewerlist.iterator(); it
						.hasNext();) {
					Attendee curAttendee = it.next();
					sigtable.addCell(new Phrase(curAttendee.getName(), fsmall));
					sigtable.addCell(sigcell);
					sigtable.addCell(spacer);
					sigtable.addCell(spacer);
				}
			}
			if (!authorlist.isEmpty()) {
				sigtable.addCell(new Phrase(LanguageController.getString("pdf_authors"), fsmall));
				sigtable.addCell(spacer);
				for (Iterator<Attendee> it = authorlist.iterator(); it
						.hasNext();) {
					Attendee curAttendee = it.next();
					sigtable.addCell(new Phrase(curAttendee.getName(), fsmall));
					sigtable.addCell(sigcell);
					sigtable.addCell(spacer);
					sigtable.addCell(spacer);
				}
			}
			// write out sig table
			texttable.addCell(sigtable);
		}

		// add images if there are any
		if (imagelist.size() > 0) {

			protocol.newPage();
			// make table to print images in
			PdfPTable imagetable = new PdfPTable(1);
			imagetable.getDefaultCell().disableBorderSide(Rectangle.BOX);
			imagetable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			for(int b = 0; b < imagelist.size(); b++) {
				// Image.getInstance converts the stored BufferedImage; setting the destination
				// "Bild " + b makes it the target of the link created with imgindex b.
				Image img = Image.getInstance(imagelist.get(b), null);
				Chunk imagechunk = new Chunk(img, 1, -5).setLocalDestination("Bild " + b);
				imagetable.addCell(new Phrase(imagechunk));
				// The caption is the pdf_img label directly followed by the 0-based index, so the
				// first image reads "<pdf_img>0".
				imagetable.addCell(new Phrase(LanguageController.getString("pdf_img") + b, f));
				imagetable.addCell(spacer);
			}
			// The image table becomes the last row of the parent table, after the signatures.
			texttable.addCell(imagetable);

		}

		// write texttable into document
		protocol.add(texttable);

		// close() completes the protocol file after the single add of the parent table.
		protocol.close();

	}

}
