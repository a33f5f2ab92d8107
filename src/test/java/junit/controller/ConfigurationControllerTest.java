/*
 * Exercises the static settings of the configuration controller: auto-save, language, help,
 * recently opened URIs and the data path. setUp initialises the configuration and auto-save
 * controllers before each test, and tearDown calls uninit afterwards. Every assertion reads back a
 * value through static getters after static setters changed it, so the tests depend on that shared
 * static state being reset between them.
 */
package junit.controller;

import controller.AutoSaveController;
import controller.ConfigurationController;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConfigurationControllerTest extends TestCase {

    @Before
    public void setUp() throws IOException{
        ConfigurationController.init();
        AutoSaveController.init();
        // The instance is discarded; the tests use static members only.
        new ConfigurationController();
    }

    @Test
    public void testAutoSave(){
        ConfigurationController.setAutoSave(false);
        assertFalse(ConfigurationController.isAutoSave());
        ConfigurationController.setAutoSave(true);
        assertTrue(ConfigurationController.isAutoSave());
        // Checks that the interval setter stores the value unchanged.
        ConfigurationController.setAutoSaveInterval(10);
        assertEquals(10,ConfigurationController.getAutoSaveInterval());
    }

    @Test
    public void testLanguage(){
        ConfigurationController.setLanguage("de");
        assertEquals("de", ConfigurationController.getLanguage().getLocale().toString());
        ConfigurationController.setLanguage("fr");
            // fr not available now
        assertEquals("de", ConfigurationController.getLanguage().getLocale().toString());

        // The test expects exactly one available language.
        assertEquals(1,ConfigurationController.getLanguages().length);
    }

    @Test
    public void testHelp(){
        ConfigurationController.setHelp(true);
        assertTrue(ConfigurationController.isHelp());
        ConfigurationController.setHelp(false);
        assertFalse(ConfigurationController.isHelp());
    }

    @Test
    public void testRecentlyOpend() throws URISyntaxException{
        // The starting count is read first because the list may not be empty when the test begins.
        int opened = ConfigurationController.getRecentlyOpened().length;
        ConfigurationController.addRecentlyOpened(new URI("http://google.de"));
        ConfigurationController.addRecentlyOpened(new URI("http://google.com"));
        // Two additions raise the length by two unless the cap of ten is reached. For example, 9
        // existing entries give min(10, 11) = 10.
        assertEquals(Math.min(10, opened+2),ConfigurationController.getRecentlyOpened().length);
        ConfigurationController.addRecentlyOpened(new URI("http://devteam.example"));
        ConfigurationController.addRecentlyOpened(new URI("http://mira.devteam.example"));
        ConfigurationController.addRecentlyOpened(new URI("file:///home/test/test.xml"));
        ConfigurationController.addRecentlyOpened(new URI("http://studimail"));
        ConfigurationController.addRecentlyOpened(new URI("http://alpha.devteam.example"));
        ConfigurationController.addRecentlyOpened(new URI("http://beta.devteam.example"));
        ConfigurationController.addRecentlyOpened(new URI("http://gamma.devteam.example"));
        ConfigurationController.addRecentlyOpened(new URI("file:///home/user/mira.xml"));
        // Twelve URIs are added in total, the last two identical. Both the list and the array form
        // are expected to stop at ten entries.
        ConfigurationController.addRecentlyOpened(new URI("ftp://google.com"));
        ConfigurationController.addRecentlyOpened(new URI("ftp://google.com"));
        assertEquals(10,ConfigurationController.getRecentlyOpenedList().size());
        assertEquals(10,ConfigurationController.getRecentlyOpened().length);
    }

    @Test
    public void testMiraPath(){
        // This checks only that the path contains .mira somewhere, not its full form.
        assertTrue(ConfigurationController.getMiraPath().contains(".mira"));
    }

    @After
    public void tearDown(){
        ConfigurationController.uninit();
    }
}
