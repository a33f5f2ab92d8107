package controller;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * provides some useful functions
 * 
 * e.g. internationalization
 * 
 */
public class LanguageController {

	/**
	 * any value inside gui is coming from bundles
	 */
	private static ResourceBundle bundle;

	/**
	 * initiate LanguageController
	 * 
	 * get actual language bundle from Properties
	 */
	public static void init() {
		// The bundle is fixed here, so a language change only applies after init is called again.
		// Must run before getString.
		bundle = ConfigurationController.getLanguage();
	}

	/**
	 * return actual string from active langauge bundle to key
	 * 
	 * on error write TODO: key and return key
	 * 
	 * @param key
	 *            of a value in a bundle
	 * @return value to key
	 */
	public static String getString(String key) {
		String string;
		try {
			string = bundle.getString(key);
		} catch (MissingResourceException e) {
			string = key;
			System.out.println("TODO: " + key);
		}

		return string;
	}

	/**
	 * get a text for exception
	 * 
	 * currently always returns an empty text
	 * 
	 * @param e
	 *            is an Exception
	 * @return exception text
	 */
	public static String getExceptionString(Exception e) {
		// Always returns an empty text, whatever exception is given.
		return "";
	}

}
