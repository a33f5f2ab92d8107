/*
 * Tests that the configured loader reads sample XML resources into the expected data types. Each
 * test gets the load implementation from DataIOController, loads a classpath resource, and checks
 * the result of the matching import or load method. setUp initializes configuration and data IO
 * first, and tearDown uninitializes the configuration.
 */
package junit.io;

import controller.ConfigurationController;
import controller.DataIOController;
import controller.ResourceController;

import data.Aspect;
import data.Catalog;
import data.Review;

import io.FileType;
import io.ILoad;
import io.InvalidXML;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Because it extends TestCase, JUnit 3 naming rules apply, so setUp and tearDown run by name and
 * the test methods are the ones starting with test.
 */
public class ImportXMLTest extends TestCase {

    @Before
    public void setUp() throws IOException, InvalidXML {
        ConfigurationController.init();
        DataIOController.init();

    }

    @Test
    public void testReviewImport() throws InvalidXML, IOException {
        xml = DataIOController.getLoadImplementation();
        // The path is resolved from the classpath root, and a missing resource makes getResource
        // return null, which fails the test with an exception.
        String file = ResourceController.class.getClassLoader().getResource("resources/resi.xml").getFile();
        xml.Load(new File(file));
        assertEquals(FileType.review, xml.getFileType());
        // instanceof also fails on a null result.
        assertTrue(xml.reviewImport() instanceof Review);

        file = ResourceController.class.getClassLoader().getResource("resources/mira.xml").getFile();
        // The same review file that reviewLoad accepts must be rejected by reviewImport. fail
        // throws an AssertionFailedError, which is an Error, so the catch below does not swallow
        // it.
        try {
            xml.Load(new File(file));
            xml.reviewImport();
            fail("should throw exception");
        } catch (Exception e) {
        }
    }

    @Test
    public void testReviewLoad() throws InvalidXML, IOException {
        xml = DataIOController.getLoadImplementation();
        String file = ResourceController.class.getClassLoader().getResource("resources/mira.xml").getFile();
        xml.Load(new File(file));
        // mira.xml must load through reviewLoad, unlike through reviewImport in the previous test.
        assertTrue(xml.reviewLoad() instanceof Review);
    }

    @Test
    public void testAspect() throws InvalidXML, IOException {
        xml = DataIOController.getLoadImplementation();
        String file = ResourceController.class.getClassLoader().getResource("resources/aspect.xml").getFile();
        xml.Load(new File(file));
        assertTrue(xml.aspectsImport() instanceof Aspect[]);
    }

    @Test
    public void testCatalog() throws InvalidXML, IOException {
        xml = DataIOController.getLoadImplementation();
        String file = ResourceController.class.getClassLoader().getResource("resources/catalog.xml").getFile();
        xml.Load(new File(file));
        assertTrue(xml.catalogImport() instanceof Catalog);
    }

    @After
    public void tearDown() {
        ConfigurationController.uninit();
    }

    /**
     * Reassigned at the start of each test.
     */
    ILoad xml;

}
