package junit.data;

import data.Aspect;
import data.Attendee;
import data.Meeting;
import data.Product;
import data.Review;
import data.Role;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Testet die Methoden von data.Review.
 *
 */
public class ReviewTest extends TestCase {
  Product product = new Product();
  /**
   * Arguments are the name, description, product, severities, impression, recommendation,
   * comments, attendees, aspects and meetings, in that order.
   */
  Review review1 = new Review("name", "description", product,
      new ArrayList<String>(), "impression", "recommendation", "comments",
      new ArrayList<Attendee>(), new ArrayList<Aspect>(),
      new ArrayList<Meeting>());
  Review review2 = new Review();
  
  
  public ReviewTest() {
  }
  
  /**
   * Testet,ob der Name richtig gesetzt wird.
   */
  public void testName() {
    review2.setName("name");
    assertEquals(review1.getName(),review2.getName());
  }
  
  /**
   * Testet, ob die Beschreibung richtig gesetzt wird.
   */
  public void testDescription() {
    review2.setDescription("description");
    assertEquals(review1.getDescription(),review2.getDescription());
  }
  
  /**
   * Testet, ob das Produkt richtig gesetzt wird.
   */
  public void testProduct() {
    review2.setProduct(product);
    // Compared by equals against the instance that was set.
    assertEquals(product,review2.getProduct());
  }
  
  /**
   * Testet Severities fast ausführlich. 
   * Es wird testet, ob Severities erzeugt, verschoben, gelöscht werden und 
   * das Severities gesetzt werden kann.
   */
  public void testSeverities() {
    // Starts from the empty severities list given to the constructor. JUnit 3 creates a fresh test
    // instance for each test method, so entries added in other tests do not carry over.
    review1.addSeverity("s1");
    assertEquals("s1",review1.getSeverities()[0]);
    assertEquals(1,review1.getSeverities().length);
    
    review1.addSeverity("s2");
    assertEquals("s2",review1.getSeverities()[1]);
    assertEquals(2,review1.getSeverities().length);
    
    // Moves s1 to index 1, which shifts s2 to index 0.
    review1.moveSeverity("s1", 1);
    assertEquals("s1",review1.getSeverities()[1]);
    assertEquals(2,review1.getSeverities().length);
    
    // Severities are removed by value, leaving only s1.
    review1.removeSeverity("s2");
    assertEquals("s1",review1.getSeverities()[0]);
    assertEquals(1,
        review1.getSeveritiesList().size());
    
    List<String> severities = new ArrayList<String>();
    severities.add("asd");
    // setSeverities replaces the whole list, so s1 no longer appears.
    review1.setSeverities(severities);
    
    assertEquals("asd",review1.getSeverities()[0]);
    assertEquals(1,review1.getSeverities().length);
  }
  
  /**
   * Testet, ob setImpression funktioneirt
   */
  public void testImpression() {
    review2.setImpression("impression");
    assertEquals(review1.getImpression(),review2.getImpression());
  }
  
  /**
   * Testet, ob setRecommendation funktioniert.
   */
  public void testRecommendation() {
    review2.setRecommendation("recommendation");
    assertEquals(review1.getRecommendation(),review2.
        getRecommendation());
  }
  
  /**
   * Testet, ob setComments funktioniert.
   */
  public void testComments() {
    review2.setComments("comments");
    assertEquals(review1.getComments(),review2.getComments());
  }
  
  /**
   * Testet Attendees. Es wird ein Teilnehmer hinzugefügt
   * und wieder gelöscht.
   */
  public void testAttendees() {
    final Attendee att1 = new Attendee("name","contact", Role.scribe);
    review1.addAttendee(att1);
    
    assertEquals(1,review1.getAttendeeList().size());
    assertEquals(att1,review1.getAttendees()[0]);
    review1.removeAttendee(att1);
    assertEquals(0,review1.getAttendeeList().
        size());
  }
  
  /**
   * Testet die Aspects. Es wird ein Aspect hinzugefügt
   * und wieder gelöscht.
   */
  public void testAspects() {
    final Aspect asp1 = new Aspect("1","2","3");
    // getaspects in lower case returns an array, while getAspects returns a collection; both must
    // agree.
    assertEquals(0,review1.
        getaspects().length);
    
    review1.addAspect(asp1);
    assertEquals(1,review1.
        getAspects().size());
    // The added aspect is stored as the same object and placed first.
    assertEquals(asp1,review1.getaspects()[0]);
    
    // Removal by instance empties both views again.
    review1.removeAspect(asp1);
    assertEquals(0,review1.getaspects().length);
    
  }
  
  /**
   * Es wird ein Meeting hinzugefügt und am Ende wieder gelöscht.
   */
  public void testMeetings() {
    final Meeting meeting = new Meeting();
    // The meetings list passed to the constructor starts empty.
    assertEquals(0,review1.getMeetingList().size());
    
    review1.addMeeting(meeting);
    assertEquals(1,review1.getMeetings().length);
    assertEquals(meeting,review1.getMeetings()[0]);
    
    review1.removeMeeting(meeting);
    assertEquals(0,review1.getMeetings().length);
  }
}
