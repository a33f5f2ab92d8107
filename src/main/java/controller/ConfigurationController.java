package controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The {@link ConfigurationController} provides information and setter about any
 * setting at application level which is constant between application runs. This
 * information consists of something like {@link #getLanguage()} or
 * {@link #getRecentlyOpened()}. These information source is a configuration
 * file typically at its default name mira_configuration.properties at its
 * default location in the users home ($HOME/.mira/resources/).
 * 
 * Defaults are read from the packed resources/mira_configuration.properties.
 * 
 */
public class ConfigurationController {
	/**
	 * {@link #recentlyOpen} contains all relevant recently opened stuff as
	 * {@link URI}
	 */
	private static List<URI> recentlyOpen = new ArrayList<URI>();

	/**
	 * contains all mira related global properties, e.g. recently opened or
	 * settings
	 */
	private static Properties properties;
	
	/**
	 * defaults inside the packed jar
	 */
	private static Properties internalProperties;

	/**
	 * a list of all supported languages, just
	 * <code>[de, en, ...]</code>
	 */
	private static List<String> languages = new ArrayList<String>();

	/**
	 * the headline inside the configuration file as comment
	 */
	private final static String CONFCOMMENT = "Mira Configuration File";

	/**
	 * the maximal number of floating recently opened files
	 */
	private final static int MAXRECENTLYOPENED = 10;

	private final static String filename = "mira_configuration.properties";
	private final static String home = System.getProperty("user.home");
	private final static String separator = System.getProperty("file.separator");
	/**
	 * For example, a home of /home/u gives /home/u/.mira/resources/.
	 */
	private final static String path =
			home + separator + ".mira" + separator + "resources" + separator;
	private final static File propDir = new File(path);
	private final static File propFile = new File(path + filename);

	private static Boolean init = false;

	/**
	 * initiate {@link Properties} from {@link #filename}
	 * 
	 * use the packed default properties for missing properties
	 * 
	 * read historical Properties {@link #recentlyOpen}
	 * 
	 * @throws IOException
	 */
	public static void init() throws IOException {
		// The guard makes repeated calls do nothing until uninit resets it.
		if (!init) {
			init = true;
			InputStream in = ConfigurationController.class.getClassLoader()
					.getResourceAsStream("resources/" + filename);
			

			// first start Properties, only properties available we know
			internalProperties = new Properties();
			// The packed defaults must be present. Keys missing from the user file resolve to
			// them.
			internalProperties.load(in);
			in.close();


			// second start Properties, extends first
			properties = new Properties(internalProperties);

			// load user adaption; if file doesn't exist or can't be read create it
			try {
				// Any read failure, such as a missing file, leaves the user layer empty and
				// creates an empty file, so only the packed defaults apply.
				FileInputStream propInFile = new FileInputStream(propFile);
				
				
				properties.load(propInFile);
				propInFile.close();

			} catch (Exception e) {
				if (!propDir.exists()) {
					propDir.mkdirs();
					
				}
				propFile.createNewFile();
				
			}

			// make languages usable
			for (String language : internalProperties.getProperty("Languages")
					.split(",")) {
				languages.add(language);
			}

			int i = 0;
			String uri = properties.getProperty("RecentlyOpened" + i);
			// Reads RecentlyOpened0, RecentlyOpened1 and so on, stopping at the first missing
			// index or after 10 entries. Malformed or missing-file entries are skipped but still
			// use up an index.
			while ((uri != null) & (i < MAXRECENTLYOPENED)) {
				try {
					// test if URI is actually an URI
					final URI uriAdd = new URI(uri);
					// ignore non existing file
					if (new File(uriAdd).exists()) {
						recentlyOpen.add(URI.create(uri));
					}

				} catch (URISyntaxException | IllegalArgumentException e) {
					// ignore non URI URI and URIs that are no file
				}
				// check for the next
				i++;
				uri = properties.getProperty("RecentlyOpened" + i);
			}

			// store clean properties
			store();
		}
	}
	
	/**
	 * Only valid after init, since it clears both property sets. The next init then reloads
	 * everything.
	 */
	public static void uninit() {
		init = false;
		internalProperties.clear();
		properties.clear();
		languages.clear();
		recentlyOpen.clear();
	}

	/**
	 * set the Property AutoSave to on or off
	 * 
	 * @param autoSaveFlag
	 *            true or false
	 */
	public static void setAutoSave(boolean autoSaveFlag) {
		// Turning auto save on wakes the waiting thread, so AutoSaveController must be
		// initialized. Turning it off only takes effect at the thread's next cycle. Neither change
		// is saved to the file until store runs.
		String autoSaveString;
		if (autoSaveFlag) {
			autoSaveString = "on";
			AutoSaveController.resume();
		}
		else
			autoSaveString = "off";

		properties.setProperty("AutoSave", autoSaveString);
	}

	/**
	 * 
	 * @return true or false
	 */
	public static boolean isAutoSave() {
		// Only the exact value "on" enables auto save. The key must resolve in one of the two
		// layers.
		if (properties.getProperty("AutoSave").equals("on"))
			return true;
		return false;
	}
	
	/**
	 * set interval for autosave function
	 * 
	 * @param SaveInterval
	 *            int interval
	 */
	public static void setAutoSaveInterval(int SaveInterval) {
		properties
				.setProperty("AutoSaveInterval", Integer.toString(SaveInterval));
	}

	public static int getAutoSaveInterval() {
		int autoSaveInterval;
		try {
			// A missing or non-numeric value gives 10 seconds. Other values pass through
			// unchecked.
			autoSaveInterval = Integer.valueOf(properties
					.getProperty("AutoSaveInterval"));
		} catch (Exception e) {
			autoSaveInterval = 10;
		}
		return autoSaveInterval;
	}

	/**
	 * set the Property Language Make Property pre-supported by looking for in
	 * {@link #languages} or set default
	 * 
	 * @param language
	 *            a value of {@link #languages} ( or the default de )
	 */
	public static void setLanguage(String language) {
		// The value is stored even if it is unsupported; only the locale falls back to de.
		properties.setProperty("Language", language);
		// default language: either from configuration OR de
		if (!languages.contains(language))
			language = "de";
		Locale.setDefault(new Locale(language));
	}

	/**
	 * get the language bundle for the configured language. Looks always at
	 * {@link ResourceBundle} on runtime.
	 * 
	 * 
	 * @return the bundle of the configured language
	 */
	public static ResourceBundle getLanguage() {
		String baseName = "resources.mira";

		String language = properties.getProperty("Language");

		// default language: either from configuration OR de
		if (!languages.contains(language))
			language = "de";

		// Changes the JVM-wide default locale as a side effect, and getBundle picks its resources
		// by that locale.
		Locale.setDefault(new Locale(language));

		return ResourceBundle.getBundle(baseName);

	}

	public static String[] getLanguages() {
		String[] arr = new String[languages.size()];
		return languages.toArray(arr);
	}

	/**
	 * set Property Help to a value on or off
	 * 
	 * @param helpFlag
	 *            on or off
	 */
	public static void setHelp(boolean helpFlag) {
		String helpString;
		if (helpFlag)
			helpString = "on";
		else
			helpString = "off";
		properties.setProperty("Help", helpString);
	}

	/**
	 * 
	 * @return true or false
	 */
	public static boolean isHelp() {
		if (properties.getProperty("Help").equals("on"))
			return true;
		return false;
	}

	/**
	 * 
	 * @return {@link #recentlyOpen} in an array
	 */
	public static URI[] getRecentlyOpened() {
		URI[] arr = new URI[recentlyOpen.size()];
		return recentlyOpen.toArray(arr);
	}

	public static List<URI> getRecentlyOpenedList() {
		// This is the live list, so changes made through it are what store writes next.
		return recentlyOpen;
	}

	/**
	 * the {@link URI} will be moved or added in front of {@link #recentlyOpen};
	 * if length of {@link #recentlyOpen} bigger than {@link #MAXRECENTLYOPENED}
	 * the last object will drop
	 * 
	 * write back {@link #recentlyOpen} to the Property
	 * 
	 * @param uri
	 *            into {@link #recentlyOpen}
	 */
	public static void addRecentlyOpened(URI uri) {

		// Moves the URI to the front. For example, with 10 entries a new URI makes 11, and the
		// entry at index 10 is dropped.
		if (recentlyOpen.contains(uri))
			recentlyOpen.remove(uri);
		recentlyOpen.add(0, uri);
		if (recentlyOpen.size() > MAXRECENTLYOPENED)
			recentlyOpen.remove(MAXRECENTLYOPENED);

		try {
			store();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * write back main properties in configuration file and then store this file
	 * 
	 * @throws IOException
	 */
	public static void store() throws IOException {
		// write recentlyOpen to the Property
		int i = 0;
		for (URI uri : recentlyOpen) {
			properties.setProperty("RecentlyOpened" + i, uri.toString());
			i++;
		}
		// drop the keys of entries that are gone, so the next start reads no stale ones
		for (; i < MAXRECENTLYOPENED; i++) {
			properties.remove("RecentlyOpened" + i);
		}

		if (!propFile.exists()) {
			if (!propDir.exists()) {
				propDir.mkdirs();
			}
			propFile.createNewFile();
		}
		// Properties.store writes only user-layer keys, never the packed defaults.
		try (FileOutputStream out = new FileOutputStream(path + filename)) {
			properties.store(out, CONFCOMMENT);
		}
	}

	/**
	 * Returns the path to the mira home directory
	 * 
	 * @return {@link String} with the complete path
	 */
	public static String getMiraPath() {
		// Ends with a separator, so callers append file names directly.
		return home + separator + ".mira" + separator;
	}
}
