/*
 * Checks Finding by comparing a full-constructor instance against one filled in through setters.
 * The constructor gets an empty aspect list, the description, id 12, an empty reference list and
 * the severity. It then exercises the three lists (aspects, references, external references), each
 * read both as an array and as a List. Removing an item that was never added must leave the count
 * unchanged, and an external reference built from a null URI must be rejected.
 */
package junit.data;

import data.Aspect;
import data.Finding;
import data.Reference;

import java.net.URI;
import java.util.ArrayList;

import junit.framework.TestCase;

public class FindingTest extends TestCase {
  Finding finding1;
  Finding finding2;
  Reference ref1;

  public FindingTest() {
    finding1 = new Finding(new ArrayList<Aspect>(), "description", 12, new ArrayList<Reference>(), "sev1");
    finding2 = new Finding();
    
    ref1 = new Reference("http://kvv");
  }

  public void testId() {
    finding2.setId(12);
    
    assertEquals(finding2.getId(), finding1.getId());
  }

  public void testSeverity() {
    finding2.setSeverity("sev1");
    assertEquals(finding2.getSeverity(), finding1.getSeverity());
  }

  public void testDescription() {
    finding2.setDescription("description");
    assertEquals(finding2.getDescription(), finding1.getDescription());
  }

  public void testReference() {
    finding1.addReference(new Reference("link1"));
    assertEquals(finding1.getReferences()[0].toString(), "link1");
    
    finding1.addReference(ref1);
    assertEquals(finding1.getReferenceList().size(), 2);

    finding1.removeReference(ref1);
    
    assertEquals(finding1.getReferences().length, 1);
    
    
    // The reference "ad" was never added, so removing it is expected to change nothing and the
    // count stays at 1.
    finding1.removeReference(new Reference("ad"));
    
    assertEquals(finding1.getReferences().length, 1);
    
    
  }

  public void testAspect() {
    Aspect aspect = new Aspect("1", "2", "3");
    
    finding1.addAspect(new Aspect());
    finding1.addAspect(aspect);
    assertEquals(finding1.getAspectList().size(), 2);
    // Aspects keep insertion order, so the second added aspect sits at index 1.
    assertEquals(finding1.getAspects()[1], aspect);
    finding1.removeAspect(aspect);
    assertEquals(finding1.getAspects().length, 1);
  }
  
  public void testExternalReference() throws Exception {
    finding1.addExternalReference(new Reference("link1"));
    assertEquals(finding1.getExternalReferences()[0].toString(), "link1");
    finding1.addExternalReference(ref1);    
    assertEquals(finding1.getExternalReferences().length, 2);
    finding1.removeExternalReference(ref1);
    
    assertEquals(finding1.getExternalReferenceList().size(), 1);
    
    finding1.removeExternalReference(new Reference("ad"));
    
    assertEquals(finding1.getExternalReferences().length, 1);
  }
  
  /**
   * Builds a Reference from a null URI and adds it as an external reference; the call must throw,
   * any Exception type is accepted, and returning normally fails the test.
   */
  public void testExternalRefException() {
    URI uri = null;
    try {
      finding2.addExternalReference(new Reference(uri));
      fail("Should have raised an Exception");
    }
    catch (Exception e) {
    }
  }
}
