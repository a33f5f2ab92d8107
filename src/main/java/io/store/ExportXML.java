package io.store;

import controller.ConfigurationController;
import controller.DataIOController;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Review;

import io.IStore;
import io.IncompleteReview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * ExportXML is an implementation of IStore to export/save objects as
 * xml representations of those objects.
 *
 */
public class ExportXML implements IStore{

	// The file stream under the writer from getWriter; closing the writer leaves it open.
	private FileOutputStream stream;

	/**
	 * aspectsExport associates the file and aspect list, then generates
	 * and writes details to the file.
	 *
	 * Aspects as XML
	 *
	 * @param file (The file to which aspects are to be exported)
	 * @param aspects (The aspects to be exported to file)
	 */
	@Override
	public void aspectsExport(File file, Aspect[] aspects) throws XMLStreamException, IOException {
		XMLStreamWriter writer = getWriter(file);							// identify output file
		ParseToXML parser = new ParseToXML(writer);							// activate parser
		try{
			writer.writeStartDocument();										// XML start of document mark
			// The writer adds no line breaks of its own, so this CRLF separates the XML declaration
			// from the root element.
			writer.writeCharacters("\r\n");
			parser.writeAspects(aspects, true, true);							// write Aspects to XML
			writer.writeEndDocument();											// XML end of document mark
			writer.close();
		}finally{
			stream.close();
		}
	}

	/**
	 * catalogExport associates the file and catalog, then generates
	 * and writes details to the file.
	 *
	 * Catalog as XML
	 *
	 * @param file (The file to which the catalog is to be exported)
	 * @param catalog (The Catalog object to be exported to file)
	 */
	@Override
	public void catalogExport(File file, Catalog catalog)
			throws XMLStreamException, IOException {
		XMLStreamWriter writer = getWriter(file);							// identify output file
		ParseToXML parser = new ParseToXML(writer);							// activate parser
		try{
			writer.writeStartDocument();										// XML start of document mark
			writer.writeCharacters("\r\n");
			// isRoot true puts the default namespace on the catalog element itself, since this file
			// has no wrapping root.
			parser.writeCatalog(catalog, true);									// write Catalog to XML
			writer.writeEndDocument();											// XML end of document mark
			writer.close();
		}finally{
			stream.close();
		}
	}

	/**
	 * globalCatalogSave associates the file and catalog store, then generates
	 * and writes details to the file.
	 *
	 * CatalogStore as XML
	 *
	 * @param file
	 * @param store
	 * @throws XMLStreamException
	 * @throws IOException
	 */
	@Override
	public void globalCatalogSave(File file, CatalogStore store)
			throws XMLStreamException, IOException {
		XMLStreamWriter writer = getWriter(file);							// identify output file
		ParseToXML parser = new ParseToXML(writer);							// activate parser
		try{
			writer.writeStartDocument();										// XML start of document mark
			writer.writeStartElement("globalcatalog");
			// The namespace is declared once on globalcatalog, so each catalog below is written with
			// isRoot false and inherits it. It has to follow the start element directly, before any
			// characters.
			writer.writeDefaultNamespace("http://schema.example/review");
			writer.writeCharacters("\r\n");
			// An empty store still produces an empty globalcatalog element.
			for(int i=0; i < store.size(); i++){
				parser.writeCatalog(store.get(i), false);						// write Catalog to XML without namespace
			}
			writer.writeEndElement();
			writer.writeCharacters("\r\n");
			writer.writeEndDocument();											// XML end of document mark
			writer.close();
		}finally{
			stream.close();
		}
	}

	/**
	 * reviewExport uses a temporary file to store the Review details while writing,
	 * then copies the finished Review details to the final file for export
	 *
	 * Note that temporarary file holding the string is not needed, 
	 * and could be improved by using ByteArrayOutputStream
	 * 
	 * Review as XML
	 *
	 * @param file (The final export file for writing/outputting Review details)
	 * @param review (The Review object from which details are to be exported)
	 * @throws IncompleteReview 
	 */
	@Override
	public void reviewExport(File file, Review review)
			throws XMLStreamException, IOException, IncompleteReview {
		// The XML goes to a temporary file first and is copied to the target only after
		// writeReview finishes, so an IncompleteReview leaves the target file untouched. The
		// temporary file is deleted either way.
		File tmp = File.createTempFile("review", ".xml");
		XMLStreamWriter writer = getWriter(tmp);							// identify output file
		ParseToXML parser = new ParseToXML(writer);							// activate parser
		try{
			writer.writeStartDocument();										// XML start of document mark
			writer.writeCharacters("\r\n");
			parser.writeReview(review, true);									// write Review to XML
			writer.writeEndDocument();											// XML end of document mark
			writer.close();
			FileReader in = new FileReader(tmp, StandardCharsets.UTF_8);		// grab temporary file for reading
			FileWriter out = new FileWriter(file, StandardCharsets.UTF_8);		// prepare output file for writing

			// Copies one character at a time until read returns -1 at end of file.
			int c;
			while ((c = in.read()) != -1)
				out.write(c);													// Copy temp to output file

			in.close();
			out.close(); 
		}finally{
			stream.close();
			tmp.delete();
		}
	}

	/**
	 * reviewSave uses a temporary file to store the Review details while writing,
	 * then copies the finished Review details to the final file for saving
	 *
	 * Note that temporarary file holding the string is not needed, 
	 * and could be improved by using ByteArrayOutputStream
	 *
	 * Review as XML
	 *
	 * @param file (the final save file for writing/outputting Review details)
	 * @param review (The Review object from which details are to be exported)
	 * @throws IncompleteReview 
	 */
	@Override
	public void reviewSave(File file, Review review)
			throws XMLStreamException, IOException, IncompleteReview {
		// Same temporary file pattern as reviewExport; passing false writes the reviewsave form,
		// which skips the completeness checks of a RESI review.
		File tmp = File.createTempFile("review", ".xml");
		XMLStreamWriter writer = getWriter(tmp);							// identify output file
		ParseToXML parser = new ParseToXML(writer);							// activate parser
		try{
			writer.writeStartDocument();										// XML start of document mark
			writer.writeCharacters("\r\n");
			parser.writeReview(review, false);									// write Review to XML
			writer.writeEndDocument();											// XML end of document mark
			writer.close();
			FileReader in = new FileReader(tmp, StandardCharsets.UTF_8);		// grab temporary file for reading
			FileWriter out = new FileWriter(file, StandardCharsets.UTF_8);		// prepare output file for writing

			int c;
			while ((c = in.read()) != -1)
				out.write(c);													// Copy temp to output file

			in.close();
			out.close(); 
		}
		finally{
			stream.close();
			tmp.delete();
		}
	}

	/**
	 * getWriter creates a new XML stream writer to generate the XML output
	 *
	 * @param file (the output file for writing XML object details)
	 * @return XMLStreamWriter (to write the XML object details)
	 * @throws XMLStreamException Something wrong with file stream
	 * @throws IOException Something wrong with I/O operations
	 */
	private XMLStreamWriter getWriter(File file) throws XMLStreamException, IOException {
		XMLOutputFactory factory = XMLOutputFactory.newInstance();

	    // createNewFile only creates a missing file; FileOutputStream then truncates any existing
	    // content, so the file is always rewritten from scratch.
	    file.createNewFile();
	    stream = new FileOutputStream(file);
	    XMLStreamWriter writer = factory.createXMLStreamWriter(stream, "UTF-8");

	    return writer;
	}

	@Override
	public void globalCatalogSave() throws FileNotFoundException, XMLStreamException, IOException {
		// The configured path is joined without a separator, so the file lands inside that
		// directory only if the path ends with one.
		globalCatalogSave(new File(ConfigurationController.getMiraPath()+"catalogStore.xml"), DataIOController.getCatalogStore());
	}
}
