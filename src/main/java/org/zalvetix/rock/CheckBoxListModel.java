/*
 * List model that pairs each item with whether it appears in a separate list of checked items.
 * Reads build a (checked, item) pair, and writes add the item to that list or remove it, then
 * notify listeners for the row.
 */
package org.zalvetix.rock;

import java.util.ArrayList;
import java.util.List;

import org.zalvetix.tuple.Pair;

public class CheckBoxListModel<T> extends AbstractListModel<T> {


    public CheckBoxListModel(List<T> list) {
        super(list);
    }

    public CheckBoxListModel(List<T> list, List<T> blist) {
        super(list);
        // Null keeps the default empty ArrayList, so blist is non-null after this constructor.
        if (blist != null) this.blist = blist;
    }

    public CheckBoxListModel() {
    }

    public void setBoolList(List<T> blist) {
        this.blist = blist;
    }

    public List<T> getBoolList() {
        return blist;
    }

    /**
     * The flag is computed with contains on every call, so the cost grows with the number of
     * checked items. For items [a, b] with checked [b], index 1 gives (true, b).
     */
    public Object getElementAt(int index) {
        if (blist.contains(list.get(index)))
            return new Pair<>(true, list.get(index));
        else
            return new Pair<>(false, list.get(index));
    }

    /**
     * The index is used only for the change event. The pair's item decides membership, and the
     * contains checks keep an item from being added twice.
     */
    public Object set(int index, Object value) {
        boolean fst = (Boolean) ((Pair) value).fst();
        T snd = (T) ((Pair) value).snd();
        if (fst && !blist.contains(snd))
            blist.add(snd);
        else if (!fst && blist.contains(snd))
            blist.remove(snd);

        fireContentsChanged(this, index, index);
        return null;
    }

    private List<T> blist = new ArrayList<T>();

}
