/*
 * Checks that every implementation getter of the data I/O controller returns a non-null object
 * once configuration and data I/O have been initialised.
 */
package junit.controller;

import controller.ConfigurationController;
import controller.DataIOController;

import io.InvalidXML;

import java.io.IOException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class DataIOControllerTest extends TestCase {

    @Before
    public void setUp() throws IOException, InvalidXML{
        ConfigurationController.init();
        DataIOController.init();
    }

    public void testGetImplementations() {
        assertTrue(DataIOController.getBugTrackImplementation() != null);
        assertTrue(DataIOController.getCatalogStore() != null);
        assertTrue(DataIOController.getLoadImplementation() != null);
        assertTrue(DataIOController.getOutputImplementation() != null);
        assertTrue(DataIOController.getStoreImplementation() != null);
    }

    /**
     * Only the configuration controller is reset here; the data I/O controller keeps its state.
     */
    @After
    public void tearDown(){
        ConfigurationController.uninit();
    }

}
