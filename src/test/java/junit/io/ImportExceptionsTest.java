/*
 * Feeds the load implementation classpath files that must be rejected. Some are bad enough that
 * Load itself should throw. Others carry an invalid attendee, aspect, URI, description or entry,
 * or are handed to an import or load method meant for another kind of file. Each test passes by
 * returning from its catch block on any Exception; fail() throws an Error, so reaching it still
 * fails the test.
 */
package junit.io;

import controller.DataIOController;

import data.CatalogStore;

import io.ILoad;

import java.io.File;

import junit.framework.TestCase;

public class ImportExceptionsTest extends TestCase {

	public void testInvalidXmlFile() {
		// Invalid root element
		try {
			ILoad load = DataIOController.getLoadImplementation();
			// The resource is looked up through the class loader and turned into a File from the
			// URL's path part; here Load alone must throw, for a file with an invalid root
			// element.
			load.Load(new File(this.getClass().getClassLoader()
					.getResource("resources/test/invalidroot.xml").getFile()));
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidAttendee() {
		// Invalid attendee in review
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invalidattendee.xml").getFile()));
			// The test is satisfied whether Load or reviewImport throws, since either exception
			// lands in the same catch block before fail is reached.
			load.reviewImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidFile() {
		// NotValid
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/notvalid.xml").getFile()));
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}
	}

	public void testInvalidAttendeeAspect() {
		// Extracting an Aspect from an Attendee failed
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invalidattendeeaspect.xml").getFile()));
			load.reviewImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidFindingAspect() {
		// Extracting an Aspect from a Finding failed
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invalidfindingaspect.xml").getFile()));
			load.reviewImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidUri() {
		// Invalid URI in Review
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invaliduri.xml").getFile()));
			load.reviewImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testReviewImport() {
		// Saved review passed to reviewImport
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/mira.xml").getFile()));
			// mira.xml is the name ExportXMLTest gives to reviewSave output, and here it goes to
			// reviewImport; the next test sends resi.xml, the name of reviewExport output, to
			// reviewLoad, so both cross the two formats.
			load.reviewImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testReviewLoad() {
		// Exported review passed to reviewLoad
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/resi.xml").getFile()));
			load.reviewLoad();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testAspectsImport() {
		// Saved review passed to aspectsImport
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/mira.xml").getFile()));
			// The same saved review file must also be refused by catalogImport and
			// globalCatalogLoad in the tests that follow.
			load.aspectsImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testCatalogImport() {
		// Saved review passed to catalogImport
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/mira.xml").getFile()));
			load.catalogImport();
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testGlobalCatalogLoad() {
		// Saved review passed to globalCatalogLoad
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/mira.xml").getFile()));
			// globalCatalogLoad is handed a newly constructed CatalogStore to load into.
			load.globalCatalogLoad(new CatalogStore());
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidDescription() {
		// Entry has no description
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invaliddescription.xml").getFile()));
			load.globalCatalogLoad(new CatalogStore());
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

	public void testInvalidAspect() {
		// Entry has no aspect
		try {
			ILoad load = DataIOController.getLoadImplementation();
			load.Load(new File(this.getClass().getClassLoader().getResource(
					"resources/test/invalidaspects.xml").getFile()));
			load.globalCatalogLoad(new CatalogStore());
			fail("Exception expected");
		} catch (Exception e) {
			return;
		}

	}

}
