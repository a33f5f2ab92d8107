/*
 * Tests the start screen's open-file path and the catalog store editor. After openmode, the start
 * screen shows a description and MultiButton actions for the file, which shown and offered read
 * back. The edit tests change the tree model or the catalog objects, press the save button found
 * by its label, and compare with savedStore, which reads catalogStore.xml from the mira path
 * again. Most tests put the store back afterwards: an added or imported catalog is removed, a
 * renamed category gets its old name and is saved again, and a moved store file is moved back.
 */
package gui;

import controller.ConfigurationController;
import controller.DataIOController;
import controller.LanguageController;

import data.Aspect;
import data.Catalog;
import data.CatalogStore;
import data.Category;

import io.ILoad;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.tree.TreePath;

import org.zalvetix.rock.MultiButton;
import org.zalvetix.rock.ToolTree;

/**
 * Open any file from the start screen; edit, save, import and export the catalog
 * store.
 */
public class StoreTest extends JobTestCase {


    /**
     * A plain text file gets the invalid-file description and no action, so offered is empty.
     */
    public void testOpenFile() throws Exception {
        File text = new File(home, "plain.txt");
        FileWriter writer = new FileWriter(text);
        writer.write("kein XML");
        writer.close();
        window.modechooser.openmode(text);
        assertTrue(shown().contains(LanguageController.getString("gui_modechoose_open_mode_invalid_desc")));
        assertEquals(0, offered().size());

        // The test review gets two actions; the first opens it in the main pane and puts its URI
        // first in the recently opened list.
        File review = new File(getClass().getResource("/resources/resi.xml").toURI());
        window.modechooser.openmode(review);
        assertEquals(2, offered().size());
        click(offered().get(0));
        assertEquals("Review des Dateiimports", find(window, MainPane.class).review.getName());
        assertEquals(review.toURI(), ConfigurationController.getRecentlyOpenedList().get(0));
    }

    /** A catalog opened through "Review bearbeiten" or "Protokoll führen" is no review to work on. */
    public void testOpenCatalogAsReview() throws Exception {
        // Either button, given the catalog file, must report the no-review message, and the start
        // screen must stay up.
        File catalog = new File(getClass().getResource("/resources/catalog.xml").toURI());
        String noReview = LanguageController.getString("gui_modechoose_no_review");
        assertEquals(noReview, messageOf(() -> click(window.modechooser.openReview), catalog));
        assertEquals(noReview, messageOf(() -> click(window.modechooser.openProtocol), catalog));
        assertTrue(window.modechooser.isShowing());
    }

    /** Both exports write a file that "open file" recognizes again. */
    public void testExportAndOpen() throws Exception {
        click(window.modechooser.openStore);
        CatalogEditPane pane = find(window, CatalogEditPane.class);
        ToolTree tree = find(pane, ToolTree.class);
        CatalogStore store = DataIOController.getCatalogStore();
        // The path runs from the store to its first catalog; exported with false it writes the
        // catalog, and with true and a category of it selected it writes the file the start screen
        // describes as aspects.
        TreePath catalog = new TreePath(new Object[] { store, store.get(0) });
        File catalogFile = new File(home, "catalog.xml");
        File aspectsFile = new File(home, "aspects.xml");
        tree.setSelectionPath(catalog);
        pane.export(catalogFile, false);
        tree.setSelectionPath(catalog.pathByAddingChild(store.get(0).get(0)));
        pane.export(aspectsFile, true);

        // The aspects file is only described; the catalog file's first action imports it and
        // appends it to the store, so the last catalog is compared with the first.
        window.backToMain();
        window.modechooser.openmode(aspectsFile);
        assertTrue(shown().contains(LanguageController.getString("gui_modechoose_open_mode_aspects_desc")));
        window.modechooser.openmode(catalogFile);
        click(offered().get(0));
        Catalog imported = store.get(store.size() - 1);
        assertEquals(store.get(0).getDescription(), imported.getDescription());
        assertEquals(store.get(0).getAspects().length, imported.getAspects().length);
        // The editor shows the imported catalog.
        TreePath path = new TreePath(new Object[] { store, imported });
        // A row index of zero or more means the tree shows the imported catalog; it is then
        // removed so the store is back to its size.
        assertTrue(tree.getRowForPath(path) >= 0);
        ((CatalogTreeModel) tree.getModel()).remove(path);
    }

    public void testEditStore() throws Exception {
        click(window.modechooser.openStore);
        CatalogEditPane pane = find(window, CatalogEditPane.class);
        CatalogTreeModel model = (CatalogTreeModel) find(pane, ToolTree.class).getModel();
        TreePath root = new TreePath(model.getRoot());
        Catalog catalog = new Catalog();
        Category category = new Category("Neu");
        // Catalog, category and aspect are added in that order, each under the path of the one
        // before it, and the description change is reported to the model before saving.
        model.add(root, catalog);
        model.add(root.pathByAddingChild(catalog), category);
        model.add(root.pathByAddingChild(catalog).pathByAddingChild(category), new Aspect("Neu", "Beschreibung", "Richtlinie"));
        catalog.setDescription("Testkatalog");
        model.valueForPathChanged(root.pathByAddingChild(catalog), catalog);
        JButton save = find(pane, JButton.class, LanguageController.getString("gui_catalogstore_savebutton"));
        save.doClick();
        // The reloaded file must end with the added catalog; after removing it and saving again,
        // the file holds one catalog fewer.
        CatalogStore saved = savedStore();
        Catalog last = saved.get(saved.size() - 1);
        assertEquals("Testkatalog", last.getDescription());
        assertEquals("Richtlinie", last.getAspects()[0].getDirective());

        model.remove(root.pathByAddingChild(catalog));
        save.doClick();
        assertEquals(saved.size() - 1, savedStore().size());
    }

    /** A renamed category is saved with its new name. */
    public void testRenameCategory() throws Exception {
        click(window.modechooser.openStore);
        CatalogEditPane pane = find(window, CatalogEditPane.class);
        Category category = DataIOController.getCatalogStore().get(0).get(1);
        String name = category.getName();
        // What the tree's editor does with the typed name.
        category.setName("Ein- und Ausgabe");
        JButton save = find(pane, JButton.class, LanguageController.getString("gui_catalogstore_savebutton"));
        save.doClick();
        category.setName(name);
        assertEquals("Ein- und Ausgabe", savedStore().get(0).get(1).getName());
        save.doClick();
    }

    /** A catalog store that cannot be written is reported, not taken as saved. */
    public void testSaveStoreFails() throws Exception {
        click(window.modechooser.openStore);
        JButton save = find(find(window, CatalogEditPane.class), JButton.class, LanguageController.getString("gui_catalogstore_savebutton"));
        File store = new File(ConfigurationController.getMiraPath() + "catalogStore.xml");
        File kept = new File(home, "catalogStore.kept");
        // The store file is moved aside and a directory of the same name is made, so saving must
        // fail; both are undone before the assert, so a failing assert still leaves the store in
        // place.
        assertTrue(store.renameTo(kept) && store.mkdir());
        String message = messageOf(save::doClick, null);
        assertTrue(store.delete() && kept.renameTo(store));
        assertEquals(LanguageController.getString("gui_error_save"), message);
    }

    /**
     * The file is read into a new CatalogStore, so the result shows what was written, not the
     * store in memory.
     */
    private CatalogStore savedStore() throws Exception {
        ILoad loader = DataIOController.getLoadImplementation();
        loader.Load(new File(ConfigurationController.getMiraPath() + "catalogStore.xml"));
        CatalogStore store = new CatalogStore();
        loader.globalCatalogLoad(store);
        return store;
    }

    /** The actions the start screen offers for the opened file, without its back button. */
    private List<MultiButton> offered() {
        // The last showing button is the back button and is dropped; the result is a view of the
        // found list.
        List<MultiButton> buttons = showing(window.modechooser, MultiButton.class);
        return buttons.subList(0, buttons.size() - 1);
    }

    /** The text the start screen shows about the opened file. */
    private String shown() throws Exception {
        // Reads the whole text of the description's document, from offset zero to its length.
        JEditorPane desc = find(window.modechooser, JEditorPane.class);
        return desc.getDocument().getText(0, desc.getDocument().getLength());
    }
}
