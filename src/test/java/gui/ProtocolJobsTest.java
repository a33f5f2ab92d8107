package gui;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import controller.DataIOController;
import controller.LanguageController;

import data.Aspect;
import data.Attendee;
import data.Duration;
import data.Finding;
import data.Meeting;
import data.Protocol;
import data.Reference;
import data.Review;

import gui.protocol.FindingListCellEditor;
import gui.protocol.ProtocolListCellRenderer;
import gui.protocol.ProtocolMainPane;
import gui.protocol.SessionQuitPane;

import io.FileType;
import io.ILoad;
import io.ParseToIText;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.zalvetix.rock.AutoCompleteField;
import org.zalvetix.rock.DualInlineOverlayList;
import org.zalvetix.rock.InlineEditList;
import org.zalvetix.rock.ListEditorOverlay;
import org.zalvetix.rock.TextField;
import org.zalvetix.rock.ToolList;

/**
 * Keep a meeting's protocol and end its session; the protocol PDF's preparation
 * times.
 */
public class ProtocolJobsTest extends JobTestCase {

    private ProtocolMainPane pane;

    /**
     * What the start screen's "protocol" does with the chosen test review; then the review's first
     * meeting is chosen and its session page shown.
     */
    private Review open(String name) throws Exception {
        ILoad loader = DataIOController.getLoadImplementation();
        FileType type = loader.Load(new File(getClass().getResource("/resources/" + name).getFile()));
        window.modechooser.fireOpenProtocolSelected(type == FileType.review ? loader.reviewImport() : loader.reviewLoad());
        pane = all(window.getContentPane(), ProtocolMainPane.class).get(0);
        assertTrue(pane.isShowing());
        all(pane.pages.get(0), JList.class).get(0).setSelectedIndex(0);
        toPage(1);
        return pane.review;
    }

    /** Goes to page k of the protocol through its time line step. */
    private void toPage(int k) {
        click(pane.timeline.getComponent(k + 1), 0, 0);
        assertSame(pane.pages.get(k), pane.currentpage);
    }

    /**
     * Ticks an attendee present in the session page's list, typing the time if one is given; the
     * edit stays open.
     */
    private void present(DualInlineOverlayList list, int row, String time) throws Exception {
        Rectangle cell = list.getCellBounds(row, row);
        click(list, cell.x + 1, cell.y + 1);
        Container editor = (Container) list.getComponent(list.getComponentCount() - 1);
        all(editor, JCheckBox.class).get(0).setSelected(true);
        if (time != null)
            all(editor, JFormattedTextField.class).get(0).setText(time);
    }

    public void testKeepProtocol() throws Exception {
        Review review = open("mira.xml");
        Meeting meeting = review.getMeetingList().get(0);
        Attendee tim = review.getAttendeeList().get(3);
        Attendee anna = review.getAttendeeList().get(0);
        all(pane.pages.get(1), TextField.class).get(0).setText("Raum 2.001");
        all(pane.pages.get(1), JTextArea.class).get(0).setText("Gut lesbar.");
        DualInlineOverlayList attendees = all(pane.pages.get(1), DualInlineOverlayList.class).get(0);
        present(attendees, 3, "1:30");
        // A click below the rows ends Tim's edit; Anna's, with no time typed and none taken from
        // Tim's row, is ended by leaving the page.
        Rectangle last = attendees.getCellBounds(4, 4);
        click(attendees, 1, last.y + last.height + 5);
        present(attendees, 0, null);
        toPage(2);

        // A finding is added with the list's add tool and ends with the overlay's apply tool.
        ToolList findings = all(pane.pages.get(2), ToolList.class).get(0);
        click(findings.addTool, 0, 0);
        FindingListCellEditor editor = all(pane.pages.get(2), FindingListCellEditor.class).get(0);
        all(editor, JComboBox.class).get(0).setSelectedIndex(1);
        all(editor, JTextArea.class).get(0).setText("Fehlermeldung fehlt");
        all(editor, JTextArea.class).get(1).setText("ImportXML.java Zeile 80");
        // The aspect is chosen in the aspect list's add field and taken with the apply tool.
        InlineEditList aspects = all(editor, InlineEditList.class).get(0);
        click(aspects.addTool, 0, 0);
        all(aspects, AutoCompleteField.class).get(0).setSelectedItem(review.getAspects().get(1));
        File screenshot = new File(home + "bildschirm.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", screenshot);
        ((Finding) editor.getCellEditorValue()).addExternalReference(new Reference(screenshot.toURI()));
        click(all(pane.pages.get(2), ListEditorOverlay.class).get(0).getComponent(0), 0, 0);

        Protocol protocol = meeting.getProtocol();
        assertEquals("Raum 2.001", protocol.getLocation());
        assertNotNull(protocol.getDate());
        assertEquals("Gut lesbar.", review.getImpression());
        assertEquals(2, protocol.getAttendeesSize().intValue());
        assertEquals(30, protocol.getAttendeeDuration(tim).getMinutes());
        assertEquals(0, protocol.getAttendeeDuration(anna).getMinutes());
        assertEquals(1, protocol.getFindingList().size());
        Finding finding = protocol.getFindingList().get(0);
        assertEquals(1, finding.getId().intValue());
        assertEquals("Hauptfehler", finding.getSeverity());
        assertEquals("Fehlermeldung fehlt", finding.getDescription());
        assertEquals("ImportXML.java Zeile 80", finding.getReferences()[0].toString());
        assertSame(review.getAspects().get(1), finding.getAspects()[0]);
        assertEquals(screenshot.toURI(), finding.getExternalReferences()[0].getURI());
    }

    /** Opens a new finding's overlay on the findings page and its aspect list's add field. */
    private InlineEditList aspectField() throws Exception {
        open("mira.xml");
        present(all(pane.pages.get(1), DualInlineOverlayList.class).get(0), 0, null);
        toPage(2);
        click(all(pane.pages.get(2), ToolList.class).get(0).addTool, 0, 0);
        InlineEditList aspects = all(find(pane, FindingListCellEditor.class), InlineEditList.class).get(0);
        click(aspects.addTool, 0, 0);
        return aspects;
    }

    /** Cancels the finding, then ends the aspect field with a click below the rows. */
    private void cancelFinding(InlineEditList aspects) {
        click(all(pane.pages.get(2), ListEditorOverlay.class).get(0).getComponent(1), 0, 0);
        click(aspects, 1, aspects.getHeight() - 1);
    }

    /** The aspect field takes typed brackets and question marks as they are. */
    public void testAspectFilterLiteral() throws Exception {
        InlineEditList aspects = aspectField();
        AutoCompleteField field = all(aspects, AutoCompleteField.class).get(0);
        JTextField text = (JTextField) field.getEditor().getEditorComponent();
        text.setText("");
        // Nor is an aspect of an earlier finding left in it, which losing the focus would show.
        field.getEditor().setItem(null);
        try {
            for (char c : "n?(".toCharArray()) {
                // Typed on the event thread, after what the key before left for it.
                SwingUtilities.invokeAndWait(() -> {
                    text.setCaretPosition(text.getDocument().getLength());
                    text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                });
                // "Kommentare vorhanden?" and "Testfälle vorhanden?", then none.
                assertEquals(c == '(' ? 0 : c == '?' ? 2 : 3, field.getModel().getSize());
            }
        } finally {
            cancelFinding(aspects);
        }
    }

    /** A second press of the aspect list's add tool keeps one field, which adds its aspect once. */
    public void testAspectAddedOnce() throws Exception {
        InlineEditList aspects = aspectField();
        try {
            click(aspects.addTool, 0, 0);
            all(aspects, AutoCompleteField.class).get(0).setSelectedItem(pane.review.getAspects().get(0));
            click(aspects, 1, aspects.getHeight() - 1);
            assertEquals(1, aspects.getModel().getSize());
            // After that click below the row, a new finding's field is ended the same way.
            cancelFinding(aspects);
            click(all(pane.pages.get(2), ToolList.class).get(0).addTool, 0, 0);
            click(aspects.addTool, 0, 0);
            click(aspects, 1, aspects.getHeight() - 1);
            assertTrue(all(aspects, AutoCompleteField.class).isEmpty());
        } finally {
            cancelFinding(aspects);
        }
    }

    public void testEndSession() throws Exception {
        Review review = open("resi.xml");
        Protocol protocol = review.getMeetingList().get(0).getProtocol();
        File screenshot = new File(home + "aufnahme.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", screenshot);
        protocol.getFindingList().get(1).addExternalReference(new Reference(screenshot.toURI()));
        // A finding whose severity was left empty.
        protocol.addFinding(new Finding(new ArrayList<Aspect>(), "Ohne Schweregrad", 3, new ArrayList<Reference>(), ""));
        toPage(3);

        SessionQuitPane quit = (SessionQuitPane) pane.pages.get(3);
        all(quit, JTextArea.class).get(0).setText("Freigabe.");
        all(quit, JCheckBox.class).get(0).setSelected(true);
        // What the folder button does with the chosen directory.
        File dir = new File(home + "protokoll");
        dir.mkdirs();
        quit.makeProtocolFolder(dir);
        assertEquals("Freigabe.", review.getRecommendation());
        File folder = new File(dir, "Review des Dateiimports_Protokoll");
        assertTrue(new File(folder, "aufnahme.png").isFile());
        String pdf = new PdfTextExtractor(new PdfReader(new File(folder, "Review des Dateiimports_Protokoll.pdf").getPath())).getTextFromPage(1);
        assertTrue(pdf.contains("Freigabe."));
        assertTrue(pdf.contains(LanguageController.getString("pdf_signature")));

        // The CSV button opens the export window; Hauptfehler goes to the tracker as "major".
        for (JButton b : all(quit, JButton.class))
            if (b.getText().equals(LanguageController.getString("gui_protocol_csv_export")))
                b.doClick();
        CSVExportPane export = null;
        for (Frame frame : Frame.getFrames())
            if (frame instanceof CSVExportPane && frame.isVisible())
                export = (CSVExportPane) frame;
        List<JTextField> fields = all(export.getContentPane(), JTextField.class);
        fields.get(0).setText("Lena Vogel");
        fields.get(2).setText("major");
        File csv = new File(home + "befunde.csv");
        export.save(csv);
        BufferedReader lines = new BufferedReader(new FileReader(csv));
        assertEquals("summary, reporter, description, priority, status", lines.readLine());
        assertEquals("\"Eine fehlende Datei\", Lena Vogel, \"Eine fehlende Datei wird nicht gemeldet.\", \"major\", \"new\"", lines.readLine());
        assertNull(lines.readLine());
        lines.close();
        assertFalse(export.isVisible());
    }

    /** The save icon takes in the page on screen. */
    public void testSaveIconTakesInPage() throws Exception {
        open("resi.xml");
        toPage(3);
        all(pane.pages.get(3), JTextArea.class).get(0).setText("Keine Freigabe.");
        File file = new File(home + "empfehlung.xml");
        assertNull(saveByIcon(pane, file));
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(file);
        assertEquals("Keine Freigabe.", loader.reviewImport().getRecommendation());
        // A folder that does not exist cannot be written, and the user is told so.
        assertEquals(LanguageController.getString("gui_error_save"), saveByIcon(pane, new File(home + "fehlt/empfehlung.xml")));
    }

    /** A review opened for its protocol starts on the meeting choice, whatever page was left. */
    public void testOpenAfterSessionPage() throws Exception {
        Review review = open("mira.xml");
        // The session page is left with nobody present, as by the menu's "new review".
        Thread opening = new Thread(() -> window.modechooser.fireOpenProtocolSelected(review));
        opening.start();
        opening.join(5000);
        // Where that page refuses, its message is closed here.
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing())
                w.dispose();
        opening.join();
        CenterPane shown = pane.currentpage;
        click(pane.timeline.getComponent(0), 0, 0);
        assertSame(pane.pages.get(0), shown);
    }

    /** A meeting's new protocol can be written while its session page shows. */
    public void testSaveNewProtocol() throws Exception {
        Review review = open("mira.xml");
        File file = new File(home + "sitzung.xml");
        // As auto-save writes it.
        DataIOController.getStoreImplementation().reviewSave(file, review);
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(file);
        Protocol protocol = loader.reviewLoad().getMeetingList().get(0).getProtocol();
        assertEquals(review.getMeetingList().get(0).getPlannedLocation(), protocol.getLocation());
    }

    /** A finding's row is as high as its description painted, a word wider than the row too. */
    public void testFindingRow() {
        JList list = new JList();
        list.setSize(400, 100);
        Finding finding = new Finding(new ArrayList<Aspect>(), "Datei_" + "x".repeat(80)
                + "\nDie Meldung nennt weder die Datei noch die Zeile, in der das Lesen scheiterte.", 1, new ArrayList<Reference>(), "");
        Component row = new ProtocolListCellRenderer().getListCellRendererComponent(list, finding, 1, false, false);
        int height = row.getPreferredSize().height;
        row.setSize(400, height);
        // Painted unclipped on white: no text may lie below the row.
        BufferedImage image = new BufferedImage(400, height + 100, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 400, height + 100);
        row.paint(image.getGraphics());
        for (int y = height; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                assertTrue("text below the row at " + y, image.getRGB(x, y) != 0xff000000);
    }

    public void testPreparationMinutes() throws Exception {
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(new File(getClass().getResource("/resources/resi.xml").getFile()));
        Review review = loader.reviewImport();
        Meeting meeting = review.getMeetingList().get(0);
        // Tim Wagner, a reviewer, prepared 1:30.
        meeting.getProtocol().addAttendeeDuration(review.getAttendeeList().get(3), new Duration(0, 0, 0, 1, 30, 0));
        File pdf = new File(home + "minuten.pdf");
        new ParseToIText().makeProtocol(pdf, review, new Meeting[] { meeting }, false);
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Tim Wagner: 1 Stunde, 30 Minuten,"));
    }
}
