/*
 * Checks LanguageController lookups under the "de" setting: a known key yields its German text and
 * an unknown key comes back unchanged. Configuration is initialised and set to German before
 * LanguageController.init(), and it is uninitialised again after each test.
 */
package junit.controller;

import controller.ConfigurationController;
import controller.LanguageController;

import java.io.IOException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LanguageControllerTest extends TestCase {

    @Before
    public void setUp() throws IOException{
        ConfigurationController.init();
        ConfigurationController.setLanguage("de");
        // Called after setLanguage, so the German setting is already in place when it runs.
        LanguageController.init();
        new LanguageController();
    }

    @Test
    public void testGetString(){
        // Expects the German text, which relies on setLanguage("de") in the setup.
        assertEquals("Prüfling:",LanguageController.getString("pdf_infoproduct"));

        // An unknown key is returned unchanged.
        assertEquals("xyz12345",LanguageController.getString("xyz12345"));
    }

    @After
    public void tearDown(){
        ConfigurationController.uninit();
    }
}
