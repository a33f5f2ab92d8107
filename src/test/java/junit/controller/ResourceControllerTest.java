/*
 * Checks resource lookups. An icon name maps to a URL of a png file, a font is available, and
 * scaled images, with and without the cache, come back at exactly the requested size.
 */
package junit.controller;

import controller.ResourceController;

import java.awt.Font;
import java.awt.image.BufferedImage;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public class ResourceControllerTest extends TestCase {

    @Before
    public void setUp(){
        ResourceController.init();
        new ResourceController();
    }

    @Test
    public void testGetURL(){
        // Only the file name edit.png in the URL is checked.
        assertTrue(ResourceController.getURL("edit").toString().contains("edit.png"));
    }

    @Test
    public void testGetFont(){
        assertTrue(ResourceController.getFont() instanceof Font);
    }

    @Test
    public void testImage(){
        BufferedImage i = ResourceController.getScaledImage("edit", 10, 10);

        assertEquals(10,i.getHeight());
        assertEquals(10,i.getWidth());

        // unknown image name
        i = ResourceController.getScaledImage("xyz", 10, 10);

        // The result for the unknown name is not checked, so that call only has to return without
        // throwing.
        i = ResourceController.getScaledCacheImage("edit", 10, 10);
        assertEquals(10,i.getHeight());
        assertEquals(10,i.getWidth());

        // größer
        i = ResourceController.getScaledCacheImage("edit", 140, 140);
        // The cached image is requested at 140 and then at 10 again, so the cache must not return
        // a copy stored at another size.
        assertEquals(140,i.getHeight());
        assertEquals(140,i.getWidth());


        // kleiner

        i = ResourceController.getScaledCacheImage("edit", 10, 10);
        assertEquals(10,i.getHeight());
        assertEquals(10,i.getWidth());


        // Even a 4 by 4 request must come out at exactly that size.
        i = ResourceController.getScaledCacheImage("edit", 4, 4);

        assertEquals(4,i.getHeight());
        assertEquals(4,i.getWidth());
    }

}
