package controller;

import data.CatalogStore;

import io.CSV;
import io.IBugTrack;
import io.ILoad;
import io.IPacker;
import io.IStore;
import io.InvalidXML;
import io.PackageMaker;
import io.load.ImportXML;
import io.store.ExportXML;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;

/**
 * IOController hides the direct access to load and save data.
 * 
 * It provides access to data through proxies and allows bundles and similar
 * scenarios.
 * 
 * This allows isolation of dataformat specified methods and objects from the
 * usual source code.
 * 
 * Therefore it offers information and functionality to load and save data.
 */
public class DataIOController {
	/**
	 * This is a catalog inside working set which means was/can reached at any
	 * time and is kept in loaded state at any time
	 */
	static CatalogStore globalStore;

	/**
	 * initiate field {@link #globalStore}
	 *
	 * load fields from default XML files
	 *
	 * @throws IOException, InvalidXML
	 */
	public static void init() throws InvalidXML, IOException {
		// check for XML file; if file doesn't exist create it
		File xmlStore =
				new File(ConfigurationController.getMiraPath()
						+ "catalogStore.xml");

		// Created before loading so globalCatalogLoad can fill it. It stays available even if
		// loading fails below.
		globalStore = new CatalogStore();

		// If not exist create catalogStore.xml and copy global catalog
		if (!xmlStore.exists()) {
			// create catalogStore.xml if not present
			if (!xmlStore.createNewFile()) {
				// createNewFile needs the .mira directory, which ConfigurationController.init
				// creates, so that init must run first.
				throw new IOException("can't create catalogStore.xml");
			} else {
				// Only on first run is the packed global catalog copied byte by byte into the new
				// user file.
				InputStream in =
						DataIOController.class.getClassLoader()
								.getResourceAsStream("resources/globalcatalog.xml");
				FileOutputStream out =
						new FileOutputStream(ConfigurationController.getMiraPath()
								+ "catalogStore.xml");

				// copy global catalog
				int inInt = in.read();
				while (inInt != -1) {
					out.write(inInt);
					inInt = in.read();
				}
				// finishing up
				in.close();
				out.close();
			}
		}

		// generate ILoad object
		ILoad loadXML = getLoadImplementation();

		// load content from default path
		try {
			// The file is loaded before the global catalog is read into the store. An IOException
			// leaves the store empty and is shown to the user.
			loadXML.Load(xmlStore);
			loadXML.globalCatalogLoad(globalStore);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, LanguageController.getString("gui_error_import"));
		}
	}

	/**
	 * return an active Implementation of ILoad
	 * 
	 * @return active Implementation of ILoad
	 */
	@SuppressWarnings({"static-access"})
	public static ILoad getLoadImplementation() {
		// Each call returns a new instance, so callers share no loader state.
		return new ImportXML();
	}

	/**
	 * return an active Implementation of IStore
	 * 
	 * @return active Implementation of IStore
	 */
	@SuppressWarnings({"static-access"})
	public static IStore getStoreImplementation() {
		return new ExportXML();
	}

	/**
	 * return an active Implementation of IPacker
	 * 
	 * @return active Implementation of IPacker
	 */
	@SuppressWarnings({"static-access"})
	public static IPacker getOutputImplementation() {
		return new PackageMaker();
	}

	/**
	 * return an active Implementation of IBugTrack
	 * 
	 * @return active Implementation of IBugTrack
	 */
	@SuppressWarnings({"static-access"})
	public static IBugTrack getBugTrackImplementation() {
		return new CSV();
	}

	/**
	 * return CatalogStore with global catalog
	 *
	 * @return data.CatalogStore
	 */
	public static CatalogStore getCatalogStore() {
		return globalStore;
	}

}
