package io.store;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Meeting;
import data.Product;
import data.Protocol;
import data.Reference;
import data.Review;

import io.IncompleteReview;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * ParseToXML uses an XMLStreamWriter class member to write parsed object
 * details (Aspect, Catalog, Review, and their subordinate components) to XML
 * formatted output.
 * 
 * Constructor, methods, and method signatures
 * ParseToXML(XMLStreamWriter) 
 * Void writeAspects(Aspect[], Boolean, Boolean)
 * Void writeAspects(List, Boolean, Boolean)
 * Void writeAspect(Aspect)
 * Void writeCatalog(Catalog, Boolean)
 * Void writeReview(Review, Boolean)
 * Void writeProduct(Product, boolean)
 * Void hashAspects(Aspect[])
 * Void writeAttendees(Attendee[])
 * Void writeSeverities(String[])
 * Void writeMeetings(Meeting[], Boolean)
 * Void writeProtocol(Protocol, Boolean)
 * String formatTimeZone(String)
 * 
 */
public class ParseToXML {
	
	// A simple counter and hash map to store the XML specific id's of Aspects
	HashMap<Aspect, String> aspectsHash = new HashMap<Aspect, String>();
	
	//hash can only be created after aspects have been added because
	//of the automatically generated id's
	HashMap<Attendee, String> attendeesHash = new HashMap<Attendee, String>();
	
	/**
	 * class member writer (package-private), takes XMLStreamWriter to generate XML text
	 * @see javax.xml.stream.XMLStreamWriter
	 */
	XMLStreamWriter writer;
	
	/**
	 * ParseToXML Constructor associates the parameter with writer for text generation
	 * 
	 * @param writer XMLSTreamWriter object
	 */
	public ParseToXML(XMLStreamWriter writer){
		// The writer is shared with the caller, which writes the document start and end and closes
		// it.
		this.writer = writer;
	}
	
	/**
	 * writeAspects is a deprecated wrapper for the list based variant
	 * 
	 * @param Aspect[]
	 * @param Boolean
	 * @param Boolean
	 * @throws XMLStreamException
	 * @deprecated
	 */
	@Deprecated
	public void writeAspects(Aspect[] aspect, Boolean isRoot, Boolean generateAspectsTag) throws XMLStreamException{
		// Arrays.asList wraps the array without copying it, so changes to the array show in the
		// list.
		writeAspects(Arrays.asList(aspect), isRoot, generateAspectsTag);
	}	

	/**
	 * writeAspects takes an aspect list and steps through it, generating XML unique to each aspect. 
	 * <ul>
	 * <li>generateAspectsTag is used to prevent redundant aspectsTag code  </li>
	 * <li>isRoot writes the default namespace</li>
	 * </ul>
	 * 	
	 * @param List Aspect
	 * @param Boolean isRoot
	 * @param Boolean AspectsTag
	 * @throws XMLStreamException
	 */
	public void writeAspects(List<Aspect> aspectsList, Boolean isRoot, Boolean generateAspectsTag) throws XMLStreamException{
		// isRoot only works together with generateAspectsTag, because a default namespace can only
		// be declared right after a start element.
		if(generateAspectsTag)writer.writeStartElement("aspects");								// <aspects>CRLF
		if(isRoot)writer.writeDefaultNamespace("http://schema.example/review");
		if(generateAspectsTag)writer.writeCharacters("\r\n");									// CRLF
		// An empty list writes only the wrapping element, or nothing at all when
		// generateAspectsTag is false.
		for(int i=0; i<aspectsList.size(); i++){
			writeAspect(aspectsList.get(i));													// generate aspect XML
		}
		if(generateAspectsTag){
		writer.writeEndElement();																// </aspects>CRLF
		writer.writeCharacters("\r\n");
		}
	}

	/**
	 * writeAspect generates the Aspect XML
	 * 
	 * creates Aspect <aspect> and generates unique ID for each aspect of type aspect*
	 * 
	 * @param Aspect
	 * @throws XMLStreamException
	 */
	public void writeAspect(Aspect aspect) throws XMLStreamException {
			// A fresh id is drawn only while aspectsHash is empty, which is the case for catalog
			// and aspect exports. After hashAspects, every aspect written here must already be a
			// key. Because Counter is shared, fresh ids keep rising across calls and catalogs.
			String id; 
			Counter counter = new Counter("aspect");
			// New id if no aspects were hashed, otherwise the hashed id
			if (aspectsHash.isEmpty()){
				id = counter.getNext();
			}else{
				id = aspectsHash.get(aspect);
			}
			
			writer.writeStartElement("aspect");			//<aspect>
			writer.writeCharacters("\r\n");
			writer.writeStartElement("id");				//<id>
			writer.writeCharacters(id);					//id-value
			writer.writeEndElement();					//</id>
			writer.writeCharacters("\r\n");
			writer.writeStartElement("category");		//<category>
			writer.writeCharacters(aspect.getCategory());
			writer.writeEndElement();					//</category>
			writer.writeCharacters("\r\n");
			writer.writeStartElement("directive");		//<directive>
			writer.writeCharacters(aspect.getDirective());
			writer.writeEndElement();					//</directive>
			writer.writeCharacters("\r\n");
			writer.writeStartElement("description");	//<description>
			writer.writeCharacters(aspect.getDescription());
			writer.writeEndElement();					//</description>
			writer.writeCharacters("\r\n");
			writer.writeEndElement();					//</aspect>
			writer.writeCharacters("\r\n");
	}
	

	/**
	 * writeCatalog generates Catalog XML
	 * 
	 * Opens with <catalog> and closes with </catalog>
	 * Invokes writeAspects() for each aspect list of the Catalog, each within an '<aspects>' tag
	 * 
	 * @param Catalog
	 * @param Boolean isRoot (write the default namespace)
	 * @throws XMLStreamException
	 */
	public void writeCatalog(Catalog catalog, Boolean isRoot) throws XMLStreamException {		
		writer.writeStartElement("catalog");
		// isRoot false lets the catalog inherit the namespace of an enclosing element, as in
		// globalcatalog.
		if(isRoot)writer.writeDefaultNamespace("http://schema.example/review");
		writer.writeCharacters("\r\n");
		writer.writeStartElement("description");
		writer.writeCharacters(catalog.getDescription());
		writer.writeEndElement();
		writer.writeCharacters("\r\n");
		// A catalog with no aspect lists writes only its description.
		for(int i=0; i<catalog.size(); i++){
			writeAspects(catalog.get(i), false, true);								// write aspect list, with tag
		}
		writer.writeEndElement();
		writer.writeCharacters("\r\n");
	}
	
	/**
	 * writeReview generates review XML
	 * 
	 * <ul>
	 * <li>Head of document: &lt;review&gt; or &lt;reviewsave&gt; </li>
	 * 
	 * <li>IncompleteReview thrown for each absent mandatory element of a RESI review </li> 
	 *  
	 * <li>Tags associated with each set</li>
	 * <li>.getSomeAttribute method called and member variable written to its tag</li>
	 * </ul>
	 *          
	 * @param review
	 * @param resiXML
	 * @throws XMLStreamException
	 * @throws IncompleteReview 
	 */
	public void writeReview(Review review, Boolean resiXML) throws XMLStreamException, IncompleteReview {
		// resiXML true writes a RESI review and enforces the mandatory parts below. False writes a
		// reviewsave, which omits missing parts instead of throwing.
		if(resiXML){
			writer.writeStartElement("review");															// <review>CRLF
		}
		else{
			writer.writeStartElement("reviewsave");														// <reviewsave>CRLF
		}
		writer.writeDefaultNamespace("http://schema.example/review");
		writer.writeCharacters("\r\n");
		writer.writeStartElement("name");																// <name>CRLF
		writer.writeCharacters(review.getName());
		writer.writeEndElement();																		// </name>CRLF
		writer.writeCharacters("\r\n");
		writer.writeStartElement("description");														// <description>CRLF
		writer.writeCharacters(review.getDescription());
		writer.writeEndElement();																		// </description>CRLF
		writer.writeCharacters("\r\n");
		
		// Mandatory elements for RESI reviews throw IncompleteReview when missing
		if(review.getProduct() != null)
			writeProduct(review.getProduct(), resiXML);													// write non-null product
		else
			if(resiXML)
				throw new IncompleteReview("no_product");												// missing product
		
		// Must run before writeAttendees, writeAspects and writeMeetings, which all look up aspect
		// ids in aspectsHash. With three aspects and a fresh Counter sequence the ids are aspect1,
		// aspect2 and aspect3.
		hashAspects(review.getaspects());
		
		// RESI reviews need attendees
		if(review.getAttendees().length == 0 & resiXML)
			throw new IncompleteReview("no_attendees");
		// Must come before writeMeetings, because writeProtocol reads attendee ids from
		// attendeesHash and only this call fills it. Ids continue the shared Counter sequence, so
		// after aspect1 to aspect3 the first attendee is attendee4.
		writeAttendees(review.getAttendees());															// generate/write attendees

		// Aspects go directly under the root with no wrapping element, using the ids placed in
		// aspectsHash above.
		if(review.getaspects().length != 0)														//Don't write list of aspects that are empty. No aspects tag is written
			writeAspects(review.getAspects(), false, false);
		else{
			if(resiXML){
				// Throwing here leaves an element open and the document unfinished, so the caller
				// has to discard everything written so far.
				throw new IncompleteReview("no_aspects");												// missing aspects
			}
		}
		
		if(review.getSeverities().length != 0){
			writeSeverities(review.getSeverities());													// write non-empty severities
		}else{
			if(resiXML){
				throw new IncompleteReview("no_severities");											// missing severities
			}
		}
		
		if(review.getMeetings().length!=0){															// write non-empty meetings
			writeMeetings(review.getMeetings(), resiXML);
		}else{
			if(resiXML){
				throw new IncompleteReview("no_meetings");												// missing meetings
			}
		}
		
		// These three elements are written in both modes, with no emptiness check.
		writer.writeStartElement("impression");															// <impression>CRLF
		writer.writeCharacters(review.getImpression());
		writer.writeEndElement();																		// </impression>CRLF
		writer.writeCharacters("\r\n");
		writer.writeStartElement("recommendation");														// <recommendation>CRLF
		writer.writeCharacters(review.getRecommendation());
		writer.writeEndElement();																		// </recommendation>CRLF
		writer.writeCharacters("\r\n");
		writer.writeStartElement("comments");															// <comments>
		writer.writeCharacters(review.getComments());													//      getComments
		writer.writeEndElement();																		// </comments>CRLF
		writer.writeCharacters("\r\n");
		writer.writeEndElement();																		// </review>CRLF
		writer.writeCharacters("\r\n");
	}
	
	/**
	 * writeProduct writes the product name, each product reference and the version
	 * 
	 * <ul>
	 * <li>References are written using their .toString() representation</li>
	 * <li>A RESI review without product references throws IncompleteReview</li>
	 * </ul>
	 * @param Product
	 * @param resiXML
	 * @throws XMLStreamException
	 * @throws IncompleteReview 
	 */
	private void writeProduct(Product product, boolean resiXML) throws XMLStreamException, IncompleteReview{
		writer.writeStartElement("product");																// <product>CRLF
		writer.writeCharacters("\r\n");
		
		writer.writeStartElement("name");																	// <name>CRLF
		writer.writeCharacters(product.getName());
		writer.writeEndElement();																			// </name>CRLF
		writer.writeCharacters("\r\n");
		
		// This check runs after the name is written. With resiXML false, an empty reference list
		// simply writes no reference elements.
		if(product.getReferences().length == 0 & resiXML)
			throw new IncompleteReview("no product reference");
		for (int i = 0; i < product.getReferences().length; i++) {
			writer.writeStartElement("reference");															// <reference>CRLF
			writer.writeCharacters(product.getReferences()[i].toString());
			writer.writeEndElement();																		// </reference>CRLF
			writer.writeCharacters("\r\n");
		}
		
		writer.writeStartElement("version");																// <version>CRLF
		writer.writeCharacters(product.getVersion());
		writer.writeEndElement();																			// </version>CRLF
		writer.writeCharacters("\r\n");
		
		writer.writeEndElement();																			// </product>CRLF
		writer.writeCharacters("\r\n");
	}

	/**
	 * hashAspects generates a unique id for each aspect and stores
	 * 				the association of aspect and id
	 * 
	 * @param Aspect[] 
	 */
	private void hashAspects(Aspect [] aspect){
		// Counter is shared, so ids continue from earlier calls rather than starting again at
		// aspect1. An empty array leaves aspectsHash empty, and writeAspect then draws new ids.
		Counter counter = new Counter("aspect");
		String id;
		for(int i=0; i<aspect.length; i++){
			id = counter.getNext();
			// When an equal aspect appears twice, the later id replaces the earlier entry.
			aspectsHash.put(aspect[i], id);
		}
	}
	
	/**
	 * writeAttendees uses Attendee, Aspect, and Role classes for XML generation 
	 * 
	 * <ul>
	 * <li>Each attendee gets a generated id, which is stored in attendeesHash</li>
	 * <li>IncompleteReview is thrown if an aspect of an attendee has no id</li>
	 * </ul>
	 * 
	 * @param attendees
	 * @throws XMLStreamException
	 * @throws IncompleteReview 
	 */
	private void writeAttendees(Attendee[] attendees) throws XMLStreamException, IncompleteReview {
		String id="";
		Counter counter = new Counter("attendee");
		for(int i=0; i<attendees.length; i++){
			writer.writeStartElement("attendee");															// <attendee>CRLF
			writer.writeCharacters("\r\n");
			
			writer.writeStartElement("id");																	// <id>
			//generate unique id
			id=counter.getNext();																			//	generated unique attendee id
			writer.writeCharacters(id);																		//      generated attendee id
			// Hashing the relation to the XML id
			attendeesHash.put(attendees[i], counter.getCounter());
			writer.writeEndElement();																		// </id>
			writer.writeCharacters("\r\n");
			
			writer.writeStartElement("name");																// <name>
			writer.writeCharacters(attendees[i].getName());													//	attendee name
			writer.writeEndElement();																		// </name>
			writer.writeCharacters("\r\n");

			writer.writeStartElement("contact");															// <contact>
			writer.writeCharacters(attendees[i].getContact());												//	attendee contact info
			writer.writeEndElement();																		// </contact>
			writer.writeCharacters("\r\n");

			writer.writeStartElement("role");																// <role>
			writer.writeCharacters(attendees[i].getRole().toString());										//	attendee role
			writer.writeEndElement();																		// </role>
			writer.writeCharacters("\r\n");
			
			// aspects
			if(attendees[i].getAspects().length != 0){														// <aspects>CRLF
				// An attendee without aspects gets no aspects element at all.
				writer.writeStartElement("aspects");
				writer.writeCharacters("\r\n");
				id = "";
				// Aspects and hashing String
				for (int j = 0; j < attendees[i].getAspects().length; j++) {
					// Getting the XML id for the aspect
					id = aspectsHash.get(attendees[i].getAspects()[j]);
					// Setting id to empty if it's null
					if(id == null) id = "";
					//check if aspects still valid
					if (id.isEmpty()){
						// Reached when an attendee refers to an aspect that is not among the
						// review's hashed aspects. Unlike the other checks, this one throws in
						// save mode too.
						throw new IncompleteReview();
					} 
					writer.writeStartElement("aspect-id");														// 		<aspect-id>
					writer.writeCharacters(id);																	// 		hashed aspect-id
					writer.writeEndElement();																	//			</aspect-id>CRLF
					writer.writeCharacters("\r\n");
					id = "";																					//		reset
				}
				writer.writeEndElement();																		// </aspects>CRLF
				writer.writeCharacters("\r\n");	
			}
			writer.writeEndElement();																		// </attendee>CRLF
			writer.writeCharacters("\r\n");
		}
	}
		
	/**
	 * writeSeverities uses severity array to generate severity tags 
	 * 
	 * @param severities
	 * @throws XMLStreamException
	 */
	private void writeSeverities(String[] severities) throws XMLStreamException{
		writer.writeStartElement("severities");																// <severities>CRLF
		writer.writeCharacters("\r\n");
		// writeReview only calls this for a non-empty array, so a severities element never appears
		// empty from there.
		for(int i=0; i<severities.length; i++){
			writer.writeStartElement("severity");															//	<severity>
			writer.writeCharacters(severities[i]);															//		severity element
			writer.writeEndElement();																		//	</severity>CRLF
			writer.writeCharacters("\r\n");
		}
		writer.writeEndElement();																			// </severities>CRLF
		writer.writeCharacters("\r\n");
	}

	
	/**
	 * writeMeetings writes each meeting with its planned date, start, end and location,
	 * its protocol if present, a cancellation note if present and its comments
	 * 
	 * Dates and times are written with the time zone offset in the form +hh:mm
	 * 
	 * @param Meetings
	 * @param resiXml
	 * @throws XMLStreamException
	 * @throws IncompleteReview 
	 */
	private void writeMeetings(Meeting[] meetings, Boolean resiXml) throws XMLStreamException, IncompleteReview {
		String tmpDateString="";
		Date tmpDate;
		// Formatters are created per call, so no SimpleDateFormat instance is shared between
		// calls. All three use the JVM's default time zone.
		SimpleDateFormat dateFormat		= new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat		= new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat timeZoneFormat	= new SimpleDateFormat("Z");
		
		for(int i=0; i<meetings.length; i++){
			writer.writeStartElement("meeting");															// <meeting>
			writer.writeCharacters("\r\n");
			
			// PlannedDate
			writer.writeStartElement("planned-date");														// <planned-date>
			//date bit
			tmpDate=meetings[i].getPlannedDate();
			// The yyyy-MM-dd date is followed by the offset of the default zone on that day, so
			// +0100 is appended as +01:00 and daylight saving time can change it.
			tmpDateString=dateFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));		// use timezone info from .getter
			writer.writeCharacters(tmpDateString);
			
			writer.writeEndElement();																		// </planned-date>CRLF
			writer.writeCharacters("\r\n");
			
			// PlannedStart
			writer.writeStartElement("planned-start");														// <planned-start>
			
			tmpDate=meetings[i].getPlannedStart();
			// Only the time of day and the offset are written: 14:30:00 at +0200 gives
			// 14:30:00+02:00, and the date part of the value is dropped.
			tmpDateString=timeFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));		// use timezone info from .getter
			writer.writeCharacters(tmpDateString);
			
			writer.writeEndElement();																		// </planned-start>CRLF
			writer.writeCharacters("\r\n");
			
			// PlannedEnd
			writer.writeStartElement("planned-end");														// <planned-end>
			
			tmpDate=meetings[i].getPlannedEnd();
			tmpDateString=timeFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));		// use timezone info from .getter
			writer.writeCharacters(tmpDateString);
			
			writer.writeEndElement();																		// </planned-end>CRLF
			writer.writeCharacters("\r\n");

			
			writer.writeStartElement("planned-location");													// <planned-location>
			writer.writeCharacters(meetings[i].getPlannedLocation());
			writer.writeEndElement();																		// </planned-location>CRLF
			writer.writeCharacters("\r\n");
			
			// if null, protocol doesn't exist
			if (meetings[i].getProtocol() != null){
				writeProtocol(meetings[i].getProtocol(), resiXml);											// write if protocol exists
			}
			
			// write cancellation note if present
			if(meetings[i].getCanceled() != null && !meetings[i].getCanceled().isEmpty()){
				writer.writeStartElement("canceled");														// <canceled>
				writer.writeCharacters(meetings[i].getCanceled());
				writer.writeEndElement();																	// </canceled>CRLF
				writer.writeCharacters("\r\n");	
			}
			writer.writeStartElement("comments");															// <comments>
			writer.writeCharacters(meetings[i].getComments());
			writer.writeEndElement();																		// </comments>CRLF
			writer.writeCharacters("\r\n");
			
			writer.writeEndElement();																		// </meeting>CRLF
			writer.writeCharacters("\r\n");
		}
	}
	
	/**
	 * writeProtocol writes date, start, end, location, attendees with their
	 * preparation time, findings and comments of a protocol
	 * 
	 * Dates and times are written with the time zone offset in the form +hh:mm
	 * 
	 * @param Protocol  (the protocol obtained from your meeting)
	 * @param resiXml   (a RESI review needs findings)
	 * @throws XMLStreamException 
	 * @throws IncompleteReview 
	 */
	private void writeProtocol(Protocol protocol, Boolean resiXml) throws XMLStreamException, IncompleteReview{
		String tmpDateString;
		Date tmpDate;
		SimpleDateFormat dateFormat		= new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat		= new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat timeZoneFormat	= new SimpleDateFormat("Z");
		
		// The protocol's attendees are written as references to the ids from writeAttendees, not
		// as full attendee records.
		writer.writeStartElement("protocol");																// <protocol>
		writer.writeCharacters("\r\n");
		
		//getDate
		writer.writeStartElement("date");
		tmpDate=protocol.getDate();
		tmpDateString=dateFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));			// use timezone info from .getter
		writer.writeCharacters(tmpDateString);
		writer.writeEndElement();																			// </date>CRLF
		writer.writeCharacters("\r\n");
		
		//getStart
		writer.writeStartElement("start");
		tmpDate=protocol.getStart();
		tmpDateString=timeFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));	// use timezone info from .getter
		writer.writeCharacters(tmpDateString);	
		writer.writeEndElement();																			// </start>CRLF
		writer.writeCharacters("\r\n");
		
		//getEnd
		writer.writeStartElement("end");
		tmpDate=protocol.getEnd();
		tmpDateString=timeFormat.format(tmpDate)+formatTimeZone(timeZoneFormat.format(tmpDate));	// use timezone info from .getter
		writer.writeCharacters(tmpDateString);
		
		writer.writeEndElement();																			// </end>CRLF
		writer.writeCharacters("\r\n");
		
		//getLocation|String object attributes
		writer.writeStartElement("location");
		writer.writeCharacters(protocol.getLocation());
		writer.writeEndElement();																			// </location>CRLF
		writer.writeCharacters("\r\n");
		
		//getAttendees|Enumeration object attributes
		Enumeration<Attendee> e = protocol.getAttendees();
		// A new Element needs to be created for every attendee and hence the loop
		while (e.hasMoreElements()){
			// Stores the enumeration value temporately for easy writing to file
			Attendee tmpAttendee=e.nextElement();
			
			writer.writeStartElement("attendee");															// <attendee>
			writer.writeCharacters("\r\n");
			
			// The inner attendee element holds the XML id assigned in writeAttendees; an attendee
			// not written there has no entry in attendeesHash.
			writer.writeStartElement("attendee");															//		<attendee>
			// Retrieves the XML id from the hash map to store the relation
			writer.writeCharacters(attendeesHash.get(tmpAttendee));											// 		attendee XML id
			writer.writeEndElement();																		//		</attendee>CRLF
			writer.writeCharacters("\r\n");
			
			// Only necessary to write preparation if a duration exists for the specific attendee
			if (!protocol.getAttendeeDuration(tmpAttendee).isEmpty()){
				writer.writeStartElement("preparation-time");												// 		<preparation-time>
				writer.writeCharacters(protocol.getAttendeeDuration(tmpAttendee).toString());
				writer.writeEndElement();																	// 		</preparation-time>CRLF
				writer.writeCharacters("\r\n");			
			}
			writer.writeEndElement();																		// </attendee>CRLF
			writer.writeCharacters("\r\n");
		}
		
		//getFindings|Finding-object attributes
		if(protocol.getFindings().length==0 && resiXml)
			throw new IncompleteReview("no_findings");
		for(int i=0; i<protocol.getFindings().length;i++){
			writer.writeStartElement("finding");														// 		<finding>CRLF
			writer.writeCharacters("\r\n");
			writer.writeStartElement("id");																// 		<id>
			writer.writeCharacters(protocol.getFindings()[i].getId().toString());
			writer.writeEndElement();																	// 		</id>CRLF
			writer.writeCharacters("\r\n");

			// getSeverity|String
			writer.writeStartElement("severity");
			writer.writeCharacters(protocol.getFindings()[i].getSeverity());
			writer.writeEndElement();
			writer.writeCharacters("\r\n");
			// getDescription|String
			writer.writeStartElement("description");
			writer.writeCharacters(protocol.getFindings()[i].getDescription());
			writer.writeEndElement();
			writer.writeCharacters("\r\n");
			for(int j=0; j<protocol.getFindings()[i].getReferences().length;j++){					// 		<reference>
				writer.writeStartElement("reference");
				writer.writeCharacters(protocol.getFindings()[i].getReferences()[j].toString());
				writer.writeEndElement();															// 		</reference>CRLF
				writer.writeCharacters("\r\n");
			}
			
			// getAspect|Aspect, written as hashed XML id
			for (Aspect aspect: protocol.getFindings()[i].getAspects()) {
				writer.writeStartElement("aspect");
				// Finding aspects are written by their hashed id, so they must be among the
				// aspects the review passed to hashAspects.
				String id = aspectsHash.get(aspect);
				writer.writeCharacters(id);
				writer.writeEndElement();
				writer.writeCharacters("\r\n");
			}
			
			// ExternalReferences
			for (Reference externalReference: protocol.getFindings()[i].getExternalReferences()) 
			{
				writer.writeStartElement("external-reference");											// 		<external-reference>
				writer.writeCharacters(externalReference.toString());
				writer.writeEndElement();																// 		</external-reference>CRLF
				writer.writeCharacters("\r\n");
			}
			writer.writeEndElement();																	// </finding>CRLF
			writer.writeCharacters("\r\n");
		}

		writer.writeStartElement("comments");															// 		<comments>
		writer.writeCharacters(protocol.getComments());
		writer.writeEndElement();																		// 		</comments> CRLF
		writer.writeCharacters("\r\n");
		
		writer.writeEndElement();																		// </protocol>CRLF
		writer.writeCharacters("\r\n");
	}

	/**
	 * formatTimeZone formats a time zone offset like +0100 as +01:00
	 * 
	 * @param timeZone time zone offset as formatted by SimpleDateFormat("Z")
	 * @return String, formatted time zone, or an empty string if the input is not 5 characters long
	 */
	private String formatTimeZone(String timeZone){
		// For example, +0530 becomes +05:30. Any input that is not exactly five characters long
		// yields an empty string, and the value is then written without an offset.
		String returnString="";
		
		if(timeZone.length()==5)
			returnString=timeZone.substring(0,3)+":"+timeZone.substring(3,5) ;
		
		return returnString;
	}
	
}
