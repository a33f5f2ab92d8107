/*
 * Checks that the data I/O controller still provides a catalog store when catalogStore.xml is
 * absent from the configuration path. setUp initialises the configuration and deletes that file
 * before the data I/O init runs.
 */
package junit.controller;

import controller.ConfigurationController;
import controller.DataIOController;

import io.InvalidXML;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Wird keine Catalogstore vorgefunden, dann wird eine neue angelegt
 *
 */
public class DIOCFileExistsNot extends TestCase {

    @Before
    public void setUp() throws IOException, InvalidXML{
        ConfigurationController.init();
        // The file name is appended directly to getMiraPath, so that path must end in a separator.
        // The delete result is ignored, so an already missing file is fine.
        new File(ConfigurationController.getMiraPath()+"catalogStore.xml").delete();
    }

    @Test
    public void testDataIOInit() throws InvalidXML, IOException{
        DataIOController.init();
        assertTrue(DataIOController.getCatalogStore()!=null);
    }



}
