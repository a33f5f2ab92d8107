package io.load;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.CatalogStore;
import data.Category;
import data.Finding;
import data.Meeting;
import data.Product;
import data.Protocol;
import data.Reference;
import data.Review;
import data.Role;

import io.FileType;
import io.ILoad;
import io.InvalidXML;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ImportXML is an implementation of ILoad to load/import the objects that
 * ExportXML writes as XML.
 * 
 * Load parses the file with a DOM parser and takes its type from the root
 * element; the import and load methods then read the objects from the tree.
 * Elements that may stand only once are counted by XmlCounter, dates, times
 * and durations are read by TimeParser.
 * 
 */
public class ImportXML implements ILoad {
	
	/**
	 * The default namespace ParseToXML writes
	 */
	private static final String NAMESPACE = "http://schema.example/review";
	
	/**
	 * The root element of the loaded file
	 */
	private Element root;
	
	/**
	 * The type of the loaded file, null before Load
	 */
	private FileType fileType;
	
	/**
	 * Reads the dates, times and durations
	 */
	private TimeParser timeParser = new TimeParser();
	
	// The XML ids of a review's aspects and attendees, resolved to the objects read,
	// so that every reference to an id gives the very same object
	HashMap<String, Aspect> aspectsHash = new HashMap<String, Aspect>();
	HashMap<String, Attendee> attendeesHash = new HashMap<String, Attendee>();

	/**
	 * Load parses the file and takes its type from the root element
	 * 
	 * @param xmlFile (the file to load)
	 * @return FileType (the type named by the root element)
	 * @throws InvalidXML if the file is not well-formed XML or its root is none of the FileTypes
	 * @throws IOException if the file cannot be read
	 */
	@Override
	public FileType Load(File xmlFile) throws InvalidXML, IOException {
		// A failed Load leaves no type, so no earlier file can be read afterwards
		fileType = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The default handler throws on fatal errors without printing them
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(xmlFile).getDocumentElement();
		} catch (ParserConfigurationException e) {
			throw new InvalidXML(e.getMessage());
		} catch (SAXException e) {
			throw new InvalidXML(e.getMessage());
		}
		if (!NAMESPACE.equals(root.getNamespaceURI()))
			throw new InvalidXML("invalid namespace: " + root.getNamespaceURI());
		try {
			fileType = FileType.valueOf(root.getLocalName());
		} catch (IllegalArgumentException e) {
			throw new InvalidXML("invalid root: " + root.getLocalName());
		}
		return fileType;
	}

	/**
	 * @return FileType (the type of the loaded file, null if none was loaded)
	 */
	@Override
	public FileType getFileType() {
		return fileType;
	}

	/**
	 * globalCatalogLoad adds each catalog of a globalcatalog file to the store
	 * 
	 * @param store (the existing global CatalogStore)
	 * @return true
	 * @throws InvalidXML if no globalcatalog was loaded or a catalog is invalid
	 */
	@Override
	public boolean globalCatalogLoad(CatalogStore store) throws InvalidXML {
		checkFileType(FileType.globalcatalog);
		for (Element catalog : getAll(getElements(root), "catalog")) {
			store.add(readCatalog(catalog));
		}
		return true;
	}

	/**
	 * reviewLoad reads a review saved by reviewSave
	 * 
	 * @return Review
	 * @throws InvalidXML if no reviewsave was loaded or the review is invalid
	 */
	@Override
	public Review reviewLoad() throws InvalidXML {
		checkFileType(FileType.reviewsave);
		return readReview();
	}

	/**
	 * reviewImport reads a review exported by reviewExport
	 * 
	 * @return Review
	 * @throws InvalidXML if no review was loaded or the review is invalid
	 */
	@Override
	public Review reviewImport() throws InvalidXML {
		checkFileType(FileType.review);
		return readReview();
	}

	/**
	 * catalogImport reads a catalog exported by catalogExport
	 * 
	 * @return Catalog
	 * @throws InvalidXML if no catalog was loaded or the catalog is invalid
	 */
	@Override
	public Catalog catalogImport() throws InvalidXML {
		checkFileType(FileType.catalog);
		return readCatalog(root);
	}

	/**
	 * aspectsImport reads the aspects exported by aspectsExport
	 * 
	 * @return Aspect[]
	 * @throws InvalidXML if no aspects were loaded or an aspect is invalid
	 */
	@Override
	public Aspect[] aspectsImport() throws InvalidXML {
		checkFileType(FileType.aspects);
		List<Element> elements = getAll(getElements(root), "aspect");
		Aspect[] aspects = new Aspect[elements.size()];
		for (int i = 0; i < aspects.length; i++) {
			aspects[i] = readAspect(elements.get(i));
		}
		return aspects;
	}
	
	/**
	 * checkFileType refuses to read another type than the loaded one
	 * 
	 * @param type (the type the caller reads)
	 * @throws InvalidXML if the loaded file is not of this type
	 */
	private void checkFileType(FileType type) throws InvalidXML {
		if (fileType != type)
			throw new InvalidXML("not a " + type + ": " + fileType);
	}
	
	/**
	 * readCatalog reads a catalog, each aspects list becomes one Category
	 * 
	 * <ul>
	 * <li>The category is named by the category of its aspects</li>
	 * <li>An empty aspects list gives an empty Category named ""</li>
	 * </ul>
	 * 
	 * @param element (the catalog element)
	 * @return Catalog
	 * @throws InvalidXML if the description is missing or an aspect is invalid
	 */
	private Catalog readCatalog(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Catalog catalog = new Catalog(getRequiredText(elements, "description"));
		for (Element aspects : getAll(elements, "aspects")) {
			Category category = new Category("");
			for (Element aspect : getAll(getElements(aspects), "aspect")) {
				category.add(readAspect(aspect));
			}
			if (!category.isEmpty())
				category.setName(category.get(0).getCategory());
			catalog.add(category);
		}
		return catalog;
	}

	/**
	 * readAspect reads an aspect; its id is read by the caller that needs it
	 * 
	 * @param element (the aspect element)
	 * @return Aspect
	 * @throws InvalidXML if category, directive or description is missing
	 */
	private Aspect readAspect(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		return new Aspect(getRequiredText(elements, "category"),
				getRequiredText(elements, "description"),
				getRequiredText(elements, "directive"));
	}
	
	/**
	 * readReview reads a review or reviewsave root
	 * 
	 * <ul>
	 * <li>Aspects stand behind the attendees that refer to them, so they are read first</li>
	 * <li>Attendees are read before the meetings, whose protocols refer to them</li>
	 * <li>Parts that are left out keep the defaults of Review, only the severities are the ones of the file</li>
	 * </ul>
	 * 
	 * @return Review
	 * @throws InvalidXML if an element stands twice, a part is missing or an id names nothing
	 */
	private Review readReview() throws InvalidXML {
		List<Element> elements = getElements(root);
		Review review = new Review();
		aspectsHash.clear();
		attendeesHash.clear();
		
		review.setName(getText(elements, "name", ""));
		review.setDescription(getText(elements, "description", ""));
		Element product = getSingle(elements, "product", false);
		if (product != null)
			review.setProduct(readProduct(product));
		
		for (Element aspect : getAll(elements, "aspect")) {
			Aspect tmpAspect = readAspect(aspect);
			String id = getText(getElements(aspect), "id", null);
			if (id != null)
				aspectsHash.put(id, tmpAspect);
			review.addAspect(tmpAspect);
		}
		for (Element attendee : getAll(elements, "attendee")) {
			review.addAttendee(readAttendee(attendee));
		}
		
		// Replaces the default severities of a new Review
		List<String> severities = new ArrayList<String>();
		Element severitiesElement = getSingle(elements, "severities", false);
		if (severitiesElement != null) {
			for (Element severity : getAll(getElements(severitiesElement), "severity")) {
				severities.add(severity.getTextContent());
			}
		}
		review.setSeverities(severities);
		
		for (Element meeting : getAll(elements, "meeting")) {
			review.addMeeting(readMeeting(meeting));
		}
		
		review.setImpression(getText(elements, "impression", ""));
		review.setRecommendation(getText(elements, "recommendation", ""));
		review.setComments(getText(elements, "comments", ""));
		return review;
	}
	
	/**
	 * readProduct reads the product name, each reference and the version
	 * 
	 * @param element (the product element)
	 * @return Product
	 * @throws InvalidXML if name or version stands twice
	 */
	private Product readProduct(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Product product = new Product();
		product.setName(getText(elements, "name", ""));
		for (Element reference : getAll(elements, "reference")) {
			product.addReference(new Reference(reference.getTextContent()));
		}
		product.setVersion(getText(elements, "version", ""));
		return product;
	}
	
	/**
	 * readAttendee reads an attendee and keeps it by its id
	 * 
	 * @param element (the attendee element)
	 * @return Attendee
	 * @throws InvalidXML if the role is missing or unknown, or an aspect-id names no aspect
	 */
	private Attendee readAttendee(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Attendee attendee = new Attendee();
		String id = getText(elements, "id", null);
		if (id != null)
			attendeesHash.put(id, attendee);
		attendee.setName(getText(elements, "name", ""));
		attendee.setContact(getText(elements, "contact", ""));
		String role = getRequiredText(elements, "role");
		try {
			attendee.setRole(Role.valueOf(role));
		} catch (IllegalArgumentException e) {
			throw new InvalidXML("unknown role: " + role);
		}
		Element aspects = getSingle(elements, "aspects", false);
		if (aspects != null) {
			for (Element aspectId : getAll(getElements(aspects), "aspect-id")) {
				attendee.addAspect(getAspect(aspectId.getTextContent()));
			}
		}
		return attendee;
	}
	
	/**
	 * readMeeting reads planned date, start, end and location, the protocol if present,
	 * the cancellation note if present and the comments
	 * 
	 * @param element (the meeting element)
	 * @return Meeting
	 * @throws InvalidXML if a date or time is missing or unreadable, or the protocol is invalid
	 */
	private Meeting readMeeting(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Meeting meeting = new Meeting();
		meeting.setPlannedDate(timeParser.getDate(getRequiredText(elements, "planned-date")));
		meeting.setPlannedStart(timeParser.getTime(getRequiredText(elements, "planned-start")));
		meeting.setPlannedEnd(timeParser.getTime(getRequiredText(elements, "planned-end")));
		meeting.setPlannedLocation(getText(elements, "planned-location", ""));
		Element protocol = getSingle(elements, "protocol", false);
		if (protocol != null)
			meeting.setProtocol(readProtocol(protocol));
		// Left out when the meeting was not canceled, then it stays null
		meeting.setCanceled(getText(elements, "canceled", null));
		meeting.setComments(getText(elements, "comments", ""));
		return meeting;
	}
	
	/**
	 * readProtocol reads date, start, end, location, the attendees with their
	 * preparation time, the findings and the comments
	 * 
	 * @param element (the protocol element)
	 * @return Protocol
	 * @throws InvalidXML if a date or time is missing or unreadable, or an attendee id names nothing
	 */
	private Protocol readProtocol(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Protocol protocol = new Protocol();
		protocol.setDate(timeParser.getDate(getRequiredText(elements, "date")));
		protocol.setStart(timeParser.getTime(getRequiredText(elements, "start")));
		protocol.setEnd(timeParser.getTime(getRequiredText(elements, "end")));
		protocol.setLocation(getText(elements, "location", ""));
		
		// Each attendee element holds the XML id of a review attendee in an inner attendee element
		for (Element attendee : getAll(elements, "attendee")) {
			List<Element> attendeeElements = getElements(attendee);
			Attendee tmpAttendee = getAttendee(getRequiredText(attendeeElements, "attendee"));
			protocol.addAttendee(tmpAttendee);
			String preparation = getText(attendeeElements, "preparation-time", null);
			if (preparation != null)
				protocol.addAttendeeDuration(tmpAttendee, timeParser.getDuration(preparation));
		}
		
		for (Element finding : getAll(elements, "finding")) {
			protocol.addFinding(readFinding(finding));
		}
		protocol.setComments(getText(elements, "comments", ""));
		return protocol;
	}
	
	/**
	 * readFinding reads id, severity, description, references, aspects by id and external references
	 * 
	 * @param element (the finding element)
	 * @return Finding
	 * @throws InvalidXML if the id is missing or no number, an aspect id names nothing or an external reference is no URI
	 */
	private Finding readFinding(Element element) throws InvalidXML {
		List<Element> elements = getElements(element);
		Finding finding = new Finding();
		String id = getRequiredText(elements, "id");
		try {
			finding.setId(Integer.valueOf(id));
		} catch (NumberFormatException e) {
			throw new InvalidXML("invalid finding id: " + id);
		}
		finding.setSeverity(getText(elements, "severity", ""));
		finding.setDescription(getText(elements, "description", ""));
		for (Element reference : getAll(elements, "reference")) {
			finding.addReference(new Reference(reference.getTextContent()));
		}
		for (Element aspect : getAll(elements, "aspect")) {
			finding.addAspect(getAspect(aspect.getTextContent()));
		}
		for (Element reference : getAll(elements, "external-reference")) {
			try {
				finding.addExternalReference(new Reference(reference.getTextContent()));
			} catch (Exception e) {
				// Finding refuses a reference that is no URI
				throw new InvalidXML(e.getMessage());
			}
		}
		return finding;
	}
	
	/**
	 * getAspect resolves the XML id of an aspect of the review
	 * 
	 * @param id (the aspect's XML id)
	 * @return Aspect (the very object read for this id)
	 * @throws InvalidXML if the id names no aspect of the review
	 */
	private Aspect getAspect(String id) throws InvalidXML {
		Aspect aspect = aspectsHash.get(id);
		if (aspect == null)
			throw new InvalidXML("unknown aspect id: " + id);
		return aspect;
	}
	
	/**
	 * getAttendee resolves the XML id of an attendee of the review
	 * 
	 * @param id (the attendee's XML id)
	 * @return Attendee (the very object read for this id)
	 * @throws InvalidXML if the id names no attendee of the review
	 */
	private Attendee getAttendee(String id) throws InvalidXML {
		Attendee attendee = attendeesHash.get(id);
		if (attendee == null)
			throw new InvalidXML("unknown attendee id: " + id);
		return attendee;
	}
	
	/**
	 * getElements lists the child elements of an element, leaving out the line breaks between them
	 * 
	 * @param element (the parent element)
	 * @return List of the child elements in document order
	 */
	private List<Element> getElements(Element element) {
		List<Element> elements = new ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				elements.add((Element) nodes.item(i));
		}
		return elements;
	}
	
	/**
	 * getAll picks the elements of the given name
	 * 
	 * @param elements (the child elements of a parent)
	 * @param tag (the element name)
	 * @return List of the elements of this name in document order
	 */
	private List<Element> getAll(List<Element> elements, String tag) {
		List<Element> all = new ArrayList<Element>();
		for (Element element : elements) {
			if (element.getLocalName().equals(tag))
				all.add(element);
		}
		return all;
	}
	
	/**
	 * getSingle picks the element of the given name that may stand only once
	 * 
	 * @param elements (the child elements of a parent)
	 * @param tag (the element name)
	 * @param required (whether the element must stand)
	 * @return Element (null if it is left out)
	 * @throws InvalidXML if the element stands twice, or is required and left out
	 */
	private Element getSingle(List<Element> elements, String tag, boolean required) throws InvalidXML {
		XmlCounter counter = new XmlCounter(0);
		counter.exceptionOn();
		Element single = null;
		for (Element element : getAll(elements, tag)) {
			counter.add();
			single = element;
		}
		if (required && counter.length() == 0)
			throw new InvalidXML("missing element: " + tag);
		return single;
	}
	
	/**
	 * getText gives the text of an element that may stand only once
	 * 
	 * @param elements (the child elements of a parent)
	 * @param tag (the element name)
	 * @param empty (the text if the element is left out)
	 * @return String
	 * @throws InvalidXML if the element stands twice
	 */
	private String getText(List<Element> elements, String tag, String empty) throws InvalidXML {
		Element element = getSingle(elements, tag, false);
		if (element == null)
			return empty;
		return element.getTextContent();
	}
	
	/**
	 * getRequiredText gives the text of an element that must stand exactly once
	 * 
	 * @param elements (the child elements of a parent)
	 * @param tag (the element name)
	 * @return String
	 * @throws InvalidXML if the element is left out or stands twice
	 */
	private String getRequiredText(List<Element> elements, String tag) throws InvalidXML {
		return getSingle(elements, tag, true).getTextContent();
	}
}
