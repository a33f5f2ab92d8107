package controller;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Review;
import data.Role;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The {@link LogicController} provides functionality to perform specialized
 * algorithms to assign Aspects or similar tasks
 * 
 */
public class LogicController {
	/**
	 * Gives each aspect to up to two reviewers, round robin. The index i carries over between
	 * aspects. With no reviewers nothing happens; with one, each aspect gets one.
	 */
	public static void assignAspects(Review review, Catalog catalog) {
		List<Attendee> attendees = new ArrayList<Attendee>();
		for (Attendee att : review.getAttendeeList()) {
			if (att.getRole() == Role.reviewer)
				attendees.add(att);
		}

		Aspect[] aspects = catalog.getAspects();

		int i = 0, maxAspects = 0;

		// min. 2 reviewer per aspect
		for (Aspect aspect : aspects) {
			int counter = 0;
			// Holders already counted for this aspect; each counts once.
			Set<Attendee> counted = new HashSet<Attendee>();

			while (counter < 2 && counter < attendees.size()) {
				Attendee tmpAttendee = attendees.get(i);

				// no double Aspect per Attendee
				if (tmpAttendee.getAspectsList().contains(aspect)) {
					if (counted.add(tmpAttendee))
						counter++;
				} // don't give more than max+1 aspects
				else if (tmpAttendee.getAspectsList().size() <= maxAspects) {
					tmpAttendee.addAspect(aspect);
					counted.add(tmpAttendee);
					counter++;
				} else
					maxAspects = Math.max(maxAspects, tmpAttendee.getAspectsList()
							.size());
				// Wraps to the first reviewer after the last.
				i = (i + 1) % attendees.size();
			}
		}
	}
}
