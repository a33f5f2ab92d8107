package gui;

import controller.AutoSaveController;
import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;
import controller.LogicController;

import data.Aspect;
import data.Attendee;
import data.Catalog;
import data.Meeting;
import data.Reference;
import data.Review;
import data.Role;

import io.FileType;
import io.ILoad;
import io.IncompleteReview;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.zalvetix.rock.CheckBoxList;
import org.zalvetix.rock.MultiButton;
import org.zalvetix.tuple.Pair;

/**
 * Plan, save and open a review, reopen a recent one, auto-save.
 */
public class PlanningTest extends JobTestCase {

    private final File resi = new File(getClass().getResource("/resources/resi.xml").getFile());

    /** Goes to page k of the planning through its time line step. */
    private void toPage(int k) {
        click(window.schedulepane.timeline.getComponent(k + 1));
        assertSame(window.schedulepane.pages.get(k), window.schedulepane.currentpage);
    }

    /** The catalog the last planned review's reviewers share. */
    private Catalog catalog;

    /**
     * Plans a review from the start screen: name, reference, meeting, two reviewers who share the
     * first catalog; ends on the invitations page.
     */
    private Review plan(String name) throws Exception {
        click(window.modechooser.newReview);
        Review review = window.schedulepane.review;
        all(window.schedulepane.pages.get(0), JTextField.class).get(0).setText(name);
        File product = new File(home + "product.txt");
        new FileWriter(product).append("code").close();
        review.getProduct().getReferenceList().add(new Reference(product.toURI().toString()));
        toPage(1);
        review.getMeetingList().add(new Meeting(null, null, new Date(), new Date(), new Date(), "Raum 1"));
        toPage(2);
        review.getAttendeeList().add(new Attendee("Anna", "anna@x.de", Role.reviewer));
        review.getAttendeeList().add(new Attendee("Bob", "bob@x.de", Role.reviewer));
        // A reviewer chosen shows the catalog tree; its first catalog is shared among the reviewers.
        all(window.schedulepane.pages.get(2), JList.class).get(0).setSelectedIndex(0);
        JTree tree = all(window.schedulepane.pages.get(2), JTree.class).get(0);
        Object root = tree.getModel().getRoot();
        catalog = (Catalog) ((Pair<?, ?>) tree.getModel().getChild(root, 0)).snd();
        tree.setSelectionPath(new TreePath(new Object[] { root, tree.getModel().getChild(root, 0) }));
        for (JButton b : all(window.schedulepane.pages.get(2), JButton.class))
            if (b.getText().equals(LanguageController.getString("gui_schedule_attendee_asign")))
                b.doClick();
        toPage(3);
        return review;
    }

    public void testPlanAndInvite() throws Exception {
        Review review = plan("Plan");
        int aspects = catalog.getAspects().length;
        for (Attendee att : review.getAttendeeList())
            assertEquals(aspects, att.getAspects().length);
        assertEquals(aspects, review.getAspects().size());

        // The meeting and Anna are ticked; the buttons write what is ticked.
        List<CheckBoxList> lists = all(window.schedulepane.pages.get(3), CheckBoxList.class);
        lists.get(0).getModel().set(0, new Pair<Boolean, Object>(true, review.getMeetingList().get(0)));
        lists.get(1).getModel().set(0, new Pair<Boolean, Object>(true, review.getAttendeeList().get(0)));
        Meeting[] meetings = (Meeting[]) lists.get(0).getModel().getBoolList().toArray(new Meeting[0]);
        Attendee[] attendees = (Attendee[]) lists.get(1).getModel().getBoolList().toArray(new Attendee[0]);
        File dir = new File(home + "invitations");
        dir.mkdirs();
        DataIOController.getOutputImplementation().makeInvitationFolder(dir, review, meetings, attendees);
        DataIOController.getOutputImplementation().makeInvitationZip(dir, review, meetings, attendees);
        assertTrue(new File(dir, "Plan_Einladung_Anna/Plan_Einladung_Anna.pdf").length() > 0);
        assertTrue(new File(dir, "Plan_Einladung_Anna/product.txt").isFile());
        assertTrue(new File(dir, "Plan_Einladungspaket_Anna.zip").length() > 0);
        assertFalse(new File(dir, "Plan_Einladung_Bob").exists());

        // A second review in the same run: only its own ticks go into the invitations.
        Review second = plan("Zweites");
        lists.get(0).getModel().set(0, new Pair<Boolean, Object>(true, second.getMeetingList().get(0)));
        assertEquals(second.getMeetingList(), lists.get(0).getModel().getBoolList());
        assertTrue(lists.get(1).getModel().getBoolList().isEmpty());
    }

    /**
     * Sharing a catalog gives each aspect two different reviewers, none an aspect he holds
     * already, also on a second press.
     */
    public void testShareAspectsOnce() {
        Catalog standard = DataIOController.getCatalogStore().get(0);
        Review review = new Review();
        Attendee lena = new Attendee("Lena", "lena@x.de", Role.reviewer);
        review.getAttendeeList().add(lena);
        review.getAttendeeList().add(new Attendee("Max", "max@x.de", Role.reviewer));
        for (int k : new int[] { 0, 1, standard.size() - 1 })
            for (Aspect aspect : standard.get(k))
                lena.addAspect(aspect);
        for (int press = 0; press < 2; press++) {
            LogicController.assignAspects(review, standard);
            for (Aspect aspect : standard.getAspects())
                for (Attendee att : review.getAttendeeList())
                    assertEquals(1, java.util.Collections.frequency(att.getAspectsList(), aspect));
        }
    }

    public void testSave() throws Exception {
        plan("Saved");
        File file = new File(home + "saved.xml");
        DataIOController.getStoreImplementation().reviewExport(file, window.schedulepane.review);
        assertEquals(DataIOController.getLoadImplementation().Load(file), FileType.review);

        // A new review has no reference yet and is not written.
        click(window.modechooser.newReview);
        File incomplete = new File(home + "incomplete.xml");
        try {
            DataIOController.getStoreImplementation().reviewExport(incomplete, window.schedulepane.review);
            fail();
        } catch (IncompleteReview e) {
            assertFalse(incomplete.exists());
        }
        // The save icon tells the user so.
        all(window.schedulepane.pages.get(0), JTextField.class).get(0).setText("Ohne Treffen");
        window.schedulepane.review.getProduct().getReferenceList().add(new Reference("http://x.de"));
        assertEquals(LanguageController.getString("gui_error_incomplete"), saveByIcon(window.schedulepane, incomplete));
        assertFalse(incomplete.exists());
    }

    /** The save icon takes in the page on screen. */
    public void testSaveIconTakesInPage() throws Exception {
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(resi);
        window.modechooser.fireOpenScheduleSelected(loader.reviewImport());
        all(window.schedulepane.pages.get(0), JTextField.class).get(0).setText("Review Kaffeemaschine v2");
        File file = new File(home + "v2.xml");
        assertNull(saveByIcon(window.schedulepane, file));
        loader.Load(file);
        assertEquals("Review Kaffeemaschine v2", loader.reviewImport().getName());
    }

    public void testOpenForPlanning() throws Exception {
        // What the start screen's "open review" does with the chosen file.
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(resi);
        window.modechooser.fireOpenScheduleSelected(loader.reviewImport());
        assertTrue(window.schedulepane.isShowing());
        assertSame(window.schedulepane.pages.get(0), window.schedulepane.currentpage);
        assertEquals("Review des Dateiimports",
                all(window.schedulepane.pages.get(0), JTextField.class).get(0).getText());
    }

    public void testRecentlyOpened() {
        ConfigurationController.addRecentlyOpened(resi.toURI());
        window.backToMain();
        // The start screen's second panel of buttons holds the recent reviews, the newest first.
        JPanel recently = all(window.modechooser, JPanel.class).get(2);
        click(recently.getComponent(0));
        // The open view offers planning first.
        click(all(window.modechooser, MultiButton.class).get(0));
        assertTrue(window.schedulepane.isShowing());
        assertEquals("Review des Dateiimports", window.schedulepane.review.getName());
    }

    public void testAutoSave() throws Exception {
        click(window.modechooser.newReview);
        window.schedulepane.review.setName("Auto");
        File backup = new File(ConfigurationController.getMiraPath() + "autosave/Auto.xml~");
        int interval = ConfigurationController.getAutoSaveInterval();
        ConfigurationController.setAutoSaveInterval(1);
        ConfigurationController.setAutoSave(true);
        try {
            // The thread sleeps the interval it read before; waking it starts the short one.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getClass().getSimpleName().equals("AutoSaveThread"))
                    t.interrupt();
            for (int i = 0; i < 50 && !ConfigurationController.getRecentlyOpenedList().contains(backup.toURI()); i++)
                Thread.sleep(100);
            assertTrue(backup.length() > 0);
            assertTrue(ConfigurationController.getRecentlyOpenedList().contains(backup.toURI()));
            // Reviews opened and left while the thread saves leave it saving.
            Review review = window.schedulepane.review;
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                AutoSaveController.addAutoSave(review);
                AutoSaveController.removeAutoSave(review);
            }
            backup.delete();
            for (int i = 0; i < 50 && !backup.exists(); i++)
                Thread.sleep(100);
            assertTrue(backup.exists());
            // A reviewer's aspect that the review's list lacks yet leaves its rounds silent.
            Attendee carl = new Attendee("Carl", "carl@x.de", Role.reviewer);
            carl.addAspect(new Aspect("Neu", "Neu", ""));
            review.getAttendeeList().add(carl);
            Thread.sleep(2500);
            assertNull(autoSaveMessage());
            // A backup that cannot be written is reported.
            review.getAttendeeList().remove(carl);
            assertTrue(backup.delete() && backup.mkdir());
            String message = null;
            for (int i = 0; i < 50 && message == null; i++) {
                Thread.sleep(100);
                message = autoSaveMessage();
            }
            backup.delete();
            assertEquals(LanguageController.getString("gui_error_save"), message);
        } finally {
            ConfigurationController.setAutoSave(false);
            ConfigurationController.setAutoSaveInterval(interval);
        }
    }

    /** The message an auto-save round waits on, which it closes, or null. */
    private static String autoSaveMessage() {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getSimpleName().equals("AutoSaveThread") && waits(t))
                for (Window w : Window.getWindows())
                    for (JOptionPane pane : all(w, JOptionPane.class)) {
                        w.dispose();
                        return pane.getMessage().toString();
                    }
        return null;
    }
}
