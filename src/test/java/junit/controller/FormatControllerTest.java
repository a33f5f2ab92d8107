/*
 * Checks that the format controller parses a dotted date-time string into a Date and rejects text
 * that is not a date.
 */
package junit.controller;

import controller.ConfigurationController;
import controller.FormatController;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public class FormatControllerTest extends TestCase {

    @Before
    public void setUp() throws IOException {
        ConfigurationController.init();
        // The language is set to de before the parser is used, to match the dotted sample below.
        ConfigurationController.setLanguage("de");
        new FormatController();
    }

    @Test
    public void testParseToDate() throws ParseException{
        assertTrue(FormatController.parseToDateTime("10.06.2009 17:20:16") instanceof Date);
        try{
            FormatController.parseToDateTime("invalid Date");
            // fail throws an Error, which catch (Exception) does not swallow, so the test fails
            // only if the invalid text parses.
            fail("should throw Exception");
        }catch (Exception e) {
        }
    }
}
