/*
 * Editable combo box that narrows a list model to the entries containing the typed text. The
 * nested editor reacts to each typed key by replacing the pattern in a regex filter, which the
 * constructor passes to the filtering combo model. It then clears the selection and reopens the
 * popup only while entries still match.
 */
package org.zalvetix.rock;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class AutoCompleteField extends JComboBox {
    /**
     * The filter and editor fields below are already set when this body runs, because field
     * initializers run before the constructor body.
     */
    public AutoCompleteField(ListModel model) {
        setModel(new FilterComboBoxModel(model, filter));
        setEditable(true);
        setEditor(editor);
        // UIManager defaults apply to the whole application, so this also affects every other
        // combo box created afterwards.
        UIManager.put("ComboBox.isEnterSelectablePopup", Boolean.TRUE);
    }

    private RegexListFilter filter = new RegexListFilter();
    private AutoEditor editor = new AutoEditor();

    
    public void setSelectedItem(Object obj) {
        super.setSelectedItem(obj);
    }


    class AutoEditor extends JTextField implements ComboBoxEditor {

        public Component getEditorComponent() {
            return this;
        }

        public Object getItem() {
            return object;
        }

        /**
         * A null item leaves the text field's current text unchanged.
         */
        public void setItem(Object anObject) {
            this.object = anObject;
            if (anObject != null) setText(anObject.toString());
        }

        // Filters the list by the typed text and shows the matches
        @Override
        protected void processKeyEvent(KeyEvent e) {
            super.processKeyEvent(e);
            // Runs after super so that getText already includes the typed character, and only for
            // KEY_TYPED events, so arrow keys and other non-character keys don't refilter.
            if (e.getID() == KeyEvent.KEY_TYPED) {
                // Matches the typed text literally anywhere in the entry, ignoring case. Typing "ab"
                // keeps "Tab" and "ABC".
                filter.setPattern(Pattern.compile("(?i).*" + Pattern.quote(getText()) + ".*"));
                setSelectedItem(null);
                hidePopup();
                // With zero matches the popup stays closed after the hide above.
                if (getModel().getSize() != 0) {
                    showPopup();
                }
            }


        }

        private Object object;
    }
}
