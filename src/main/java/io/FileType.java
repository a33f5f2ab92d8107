package io;

/**
 * Aufzählungstyp für alle möglichen Dateiformate.
 * Wird als Rückgabe der Methode ILoad.Load(file) benutzt.
 *
 */
public enum FileType {
	/**
	 * Load picks one of these from the XML root entry, not from the file extension.
	 */
	review, reviewsave, catalog, aspects, globalcatalog
}
