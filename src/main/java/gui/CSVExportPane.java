/*
 * Builds a window where the user types a bug tracker severity for each review severity, then
 * writes matching protocol findings through the bug-tracker exporter. The constructor lays out a
 * reporter field and one text field per severity, keyed by severity name in map. The save tool
 * opens a file chooser. save(File) keeps the severities whose field is non-empty, picks the
 * findings with those severities, and hands them, the reporter text and the severity map to the
 * exporter.
 */
package gui;

import controller.DataIOController;
import controller.LanguageController;

import data.Finding;
import data.Protocol;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import org.zalvetix.rock.SpringUtilities;
import org.zalvetix.rock.Tool;

/**
 * A Window to configure and realize CSV and BugTrac export.
 */
@SuppressWarnings("serial")
public class CSVExportPane extends AuxiliaryWindow {

    private Protocol protocol;

    private List<String> severities;

    private Tool cancelTool = new Tool("stop");
    private Tool saveTool = new Tool("check");

    private JPanel box = new JPanel();

    private HelpPane helppane = new HelpPane();

    /**
     * Its text goes to the exporter unchanged, even when empty.
     */
    private JTextField reporter = new JTextField();

    /**
     * Maps each severity name to its input field. A name listed twice keeps only the field created
     * last, though both rows are shown.
     */
    private Hashtable<String, JTextField> map = new Hashtable<String, JTextField>();

    /**
     * Create an Pane to configure and execute exports to CSV or a bug tracker
     * 
     * @param protocol
     * @param severities
     */
    public CSVExportPane(Protocol protocol, List<String> severities) {
        super();
        this.setTitle(LanguageController.getString("csv_title"));
        this.protocol = protocol;
        this.severities = severities;

        reporter.setColumns(15);

        box.setBorder(new EmptyBorder(40, 0, 40, 0));
        box.setLayout(new SpringLayout());

        JPanel labelPanel = new JPanel();
        labelPanel.add(new JLabel(LanguageController.getString("csv_trac_severity")));

        SpringUtilities.addMakeLabelComponent(LanguageController.getString("csv_reporter"),
                                              reporter,
                                              box);

        SpringUtilities.addMakeLabelComponent(LanguageController.getString("csv_severity"),
                                              labelPanel,
                                              box);

        int i;
        // Each field's maximum size is capped at its preferred size of 15 columns.
        for (i = 0; i < severities.size(); i++) {
            JTextField tmpField = new JTextField();
            tmpField.setColumns(15);
            tmpField.setMaximumSize(tmpField.getPreferredSize());
            map.put(severities.get(i), tmpField);
            SpringUtilities.addMakeLabelComponent(severities.get(i), tmpField, box);
        }

        // After the loop i equals severities.size(), and box holds i + 2 label/component pairs:
        // the reporter row, the header row and one row per severity. With 3 severities that is 5
        // rows of 2 columns.
        SpringUtilities.makeCompactGrid(box, i + 2, 2, 5, 5, 15, 30);

        cancelTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CSVExportPane.this.validate();
                CSVExportPane.this.dispose();
            }
        });

        saveTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CSVExportPane.this.validate();
                // save() writes only on an approved choice, but the pane is disposed either way,
                // so cancelling the chooser also closes it.
                CSVExportPane.this.save();
                CSVExportPane.this.dispose();
            }
        });

        this.add(saveTool);
        this.add(cancelTool);

        this.setLayout(new BorderLayout());
        this.add(box, BorderLayout.CENTER);

        this.add(helppane, BorderLayout.NORTH);
        // CSVExport is an empty panel class whose instance is given to the help pane as its
        // context.
        helppane.setHelpContext(new CSVExport());

        this.setSize(box.getWidth(), box.getHeight() + 40);

        cancelTool.setSize(40, 40);
        saveTool.setSize(40, 40);

        // pack() resizes the window to its components' preferred sizes, replacing the size set
        // above.
        pack();
    }

    /** {@inheritDoc} */
    @Override
    public void doLayout() {
        // The frame's own layout runs first, so the tool positions below are the last ones
        // applied. Example: width 400, height 300 and 40-pixel tools put save at (120, 235) and
        // cancel at (200, 235).
        super.doLayout();
        saveTool.setLocation(getWidth() / 2 - saveTool.getWidth() - 40,
                             getHeight() - saveTool.getHeight() - 25);

        cancelTool.setLocation(getWidth() / 2 - cancelTool.getWidth() + 40,
                               getHeight() - cancelTool.getHeight() - 25);
    }

    private void save() {
        JFileChooser fc = new JFileChooser();
        if (fc.showSaveDialog(CSVExportPane.this) == JFileChooser.APPROVE_OPTION)
            save(fc.getSelectedFile());
    }

    /**
     * Writes the findings whose severity has a bug tracker severity into the file.
     * 
     * @param file the CSV file
     */
    void save(File file) {
        List<Finding> exportList = new ArrayList<Finding>();
        // Only non-empty fields enter severityMap, so its keys are exactly the severities that get
        // exported. Hashtable enumeration order is unspecified, which does not matter for a map.
        HashMap<String, String> severityMap = new HashMap<String, String>();

        // Copy non empty fields to a new map
        for (Enumeration<String> e = map.keys(); e.hasMoreElements();) {
            String severity = e.nextElement();
            String tracSev = map.get(severity).getText();
            if (!tracSev.isEmpty()) {
                severityMap.put(severity, tracSev);
            }
        }
        // Matching uses String equality, so a finding's severity must equal a severity name
        // exactly, including case.
        for (Finding finding : protocol.getFindingList()) {
            // A finding is exported only when its severity's field holds text; one without a
            // severity has no field and is left out.
            if (severityMap.containsKey(finding.getSeverity())) {
                exportList.add(finding);
            }
        }

        // The array is sized to the list, so toArray fills it. With no matching findings an empty
        // array is passed.
        Finding[] arr = new Finding[exportList.size()];

        try {
            DataIOController.getBugTrackImplementation().bugExport(file,
                                                                   reporter.getText(),
                                                                   exportList.toArray(arr),
                                                                   severityMap);
        } catch (IOException e) {
            // The user is told of the failure; the window still closes.
            System.out.println(LanguageController.getExceptionString(e));
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, LanguageController.getString("gui_error_export"));
        }

        this.dispose();
    }

    class CSVExport extends JPanel{}
}
