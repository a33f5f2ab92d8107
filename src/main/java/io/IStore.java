package io;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Review;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Methoden zum Abspeichern von Review, Catalog und Finding-Katalogen in einer XML-Datei.
 * 
 *
 */
public interface IStore {
	/**
	 * Speichert den Finding-Katalog in einer XML-Datei auf der Festplatte.
	 * @param xmlPath	Speicherort für die Datei
	 * @param globalCatalog	Zeiger auf den zu speichernden CatalogStore-Inhalt
	 * @throws FileNotFoundException
	 * @throws XMLStreamException
	 * @throws IOException
	 */
	public abstract void globalCatalogSave(File xmlPath, CatalogStore globalCatalog) throws FileNotFoundException, XMLStreamException, IOException;
	
	/**
	 * Sammelt die im aktuellen Review verwendeten Findings zum Finding-Katalog.
	 * @throws FileNotFoundException
	 * @throws XMLStreamException
	 * @throws IOException
	 */
	public abstract void globalCatalogSave()throws FileNotFoundException, XMLStreamException, IOException;

	/**
	 * Speichert das Review in einer XML-Datei auf der Festplatte.
	 * @param xmlPath	Speicherort für die Datei
	 * @param review	das zu speichernde Review
	 * @throws FileNotFoundException 
	 * @throws XMLStreamException
	 * @throws IOException
	 * @throws IncompleteReview	wenn noch nicht alle wichtigen Eintragungen in allen Meetings vorgenommen wurden
	 */
	public abstract void reviewSave(File xmlPath, Review review) throws FileNotFoundException, XMLStreamException, IOException, IncompleteReview;
	
	/**
	 * Speichert das Review zum Export in einer XML-Datei auf der Festplatte.
	 * @param xmlPath	Speicherort für die Datei
	 * @param review	das zu exportierende Review
	 * @throws FileNotFoundException
	 * @throws XMLStreamException
	 * @throws IOException
	 * @throws IncompleteReview	wenn noch nicht alle wichtigen Eintragungen in allen Meetings vorgenommen wurden
	 */
	public abstract void reviewExport(File xmlPath, Review review) throws FileNotFoundException, XMLStreamException, IOException, IncompleteReview;

	/**
	 * Speichert einen Finding-Katalog in einer XML-Datei auf der Festplatte.
	 * @param xmlPath	Speicherort für die Datei
	 * @param catalog	der zu exportierende Finding-Katalog
	 * @throws FileNotFoundException
	 * @throws XMLStreamException
	 * @throws IOException
	 */
	public abstract void catalogExport(File xmlPath, Catalog catalog) throws FileNotFoundException, XMLStreamException, IOException;
	
	/**
	 * Speichert eine Aspektliste in einer XML-Datei auf der Festplatte.
	 * @param xmlPath	Speicherort für die Datei
	 * @param aspects	die zu exportierenden Aspekte
	 * @throws FileNotFoundException
	 * @throws XMLStreamException
	 * @throws IOException
	 */
	public abstract void aspectsExport(File xmlPath, Aspect[] aspects) throws FileNotFoundException, XMLStreamException, IOException;
}
