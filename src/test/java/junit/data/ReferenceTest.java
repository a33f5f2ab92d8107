/*
 * Checks how Reference classifies a web address, a file URI, a null URI and a string with a
 * backslash as file or URI, and that toString returns the given text.
 */
package junit.data;

import data.Reference;

import java.net.URI;

import junit.framework.TestCase;

public class ReferenceTest extends TestCase {
  URI uri = null;
  Reference ref1;
  Reference ref2;
  Reference ref3;
  Reference ref4;
  
  public ReferenceTest() {
    ref1 = new Reference("http://site.example");
    ref2 = new Reference("file:///home/test/test.xml");
    // A null URI is passed on purpose, and the test expects such a reference to be neither a file
    // nor a URI.
    ref3 = new Reference(uri);
    ref4 = new Reference("test\\");
  }
  
  public void testFile() {
    assertTrue(ref2.isFile());
    assertFalse(ref1.isFile());
    assertFalse(ref3.isFile());
  }
  
  public void testURI() {
    assertTrue(ref1.isURI());
    assertFalse(ref3.isURI());
    assertFalse(ref4.isURI());
    
    // Called on the backslash reference only to make sure it runs without throwing.
    ref4.getURI();
  }

  public void testToString() {
    assertEquals(ref1.toString(), "http://site.example");
    assertEquals(ref4.toString(), "test\\");
    
    
  }
}
