/*
 * Checks Product's name, version and reference list. The constructor takes the name, an empty
 * reference list and the version "1". References keep insertion order.
 */
package junit.data;

import data.Product;
import data.Reference;

import java.util.ArrayList;

import junit.framework.TestCase;

public class ProductTest extends TestCase {
  Product product1;
  Product product2;

  public ProductTest() {
    product1 = new Product("name", new ArrayList<Reference>(), "1");
    product2 = new Product();
  }

  public void testName() {
    product2.setName("name");
    
    assertEquals(product2.getName(), product1.getName());
  }

  public void testReference() {
    Reference ref1 = new Reference("link");
    Reference ref2 = new Reference("http://google.de");
    
    product1.addReference(ref1);

    assertEquals(product1.getReferenceList().size(), 1);
    assertEquals(product1.getReferences()[0], ref1);
    
    product1.addReference(ref2);
    assertEquals(product1.getReferenceList().size(), 2);
    assertEquals(product1.getReferences()[0], ref1);
    
    // After ref1 is removed, ref2 moves to index 0, so removal closes the gap and keeps order.
    product1.removeReference(ref1);
    assertEquals(product1.getReferenceList().size(), 1);
    assertEquals(product1.getReferences()[0], ref2);
  }

  public void testVersion() {
    product2.setVersion("1");
    
    assertEquals(product2.getVersion(), product1.getVersion());
  }

}
