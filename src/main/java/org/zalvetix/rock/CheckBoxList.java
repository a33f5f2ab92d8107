/*
 * List of items, each shown with a checkbox that can be toggled in place. The checked items live
 * in a second list inside the model.
 */
package org.zalvetix.rock;

import java.util.List;

public class CheckBoxList<T> extends InlineEditList {

    public CheckBoxList(List<T> list) {
        // A null second list makes the model keep its own empty list, so nothing starts checked.
        this(list, null);
    }

    public CheckBoxList(List<T> list, List<T> blist) {
        super(new CheckBoxListModel<T>(list, blist));
        setCellRenderer(new CheckBoxStringRenderer());
        setCellEditor(new CheckBoxStringEditor());
    }

    public CheckBoxList(CheckBoxListModel<T> model) {
        super(model);
        setCellRenderer(new CheckBoxStringRenderer());
        setCellEditor(new CheckBoxStringEditor());
    }

    public CheckBoxListModel<T> getModel() {
        // All three constructors hand super a CheckBoxListModel, and this cast relies on that.
        return (CheckBoxListModel<T>) super.getModel();
    }
}
