package k7;

import android.util.LongSparseArray;

import java.util.HashMap;

/** Entries kept per (dialog, topic), each a map from a long key. */
public final class a_2 implements m.MenuItemClickListener {
    public final HashMap<String, LongSparseArray<org.telegram.ui.qh0>> entries;

    public a_2(int capacity) {
        entries = new HashMap<>(capacity);
    }

    /** The entries of a dialog and topic, or null when none was stored. */
    public LongSparseArray<org.telegram.ui.qh0> getEntries(long dialogId, long topicId) {
        return entries.get(dialogId + "_" + topicId);
    }

    public void putEntry(long dialogId, long topicId, long key, org.telegram.ui.qh0 entry) {
        LongSparseArray<org.telegram.ui.qh0> sub = entries.get(dialogId + "_" + topicId);
        if (sub == null) {
            sub = new LongSparseArray<>();
            entries.put(dialogId + "_" + topicId, sub);
        }
        sub.put(key, entry);
    }

    /** The Toolbar whose menu items this listens to. */
    public Object b;
}
