/*
 * Holds a recipient picker's selection state: selected ids in a set, objects by id in a map, and a
 * spans view built from the list view's context. The spans view mirrors the id set whenever it is
 * updated. resetSelection empties the ids and redraws the spans. The other methods only add one to
 * their counters.
 */
package picker;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;

import org.telegram.ui.ActionBar.ThemeResources;

import recipients.SelectedSpansView;

/**
 * Picks users, chats (negated ids) or countries (name hashes); mode 1 caps at 10, mode 2 at
 * PickerLimits.maxRecipients(), mode 3 at the account's country limit.
 */
public final class RecipientPicker {

    public final HashMap<Long, Object> selectedObjects = new HashMap<>();
    public final HashSet<Long> selectedIds = new HashSet<>();
    public final SelectedSpansView spansView;
    public final View listView;
    public ThemeResources resourcesProvider;
    public int mode;
    public Object spanExtras;
    public String searchQuery;
    /**
     * Call counts: showLimitReached, updateList and onChatSelected each add one to their own
     * counter.
     */
    public int limitShown, listUpdates, chatsSelected;

    public RecipientPicker(View listView, int mode) {
        this.listView = listView;
        this.mode = mode;
        this.spansView = new SelectedSpansView(listView.getContext());
    }

    /**
     * Clears only selectedIds; selectedObjects keeps its entries.
     */
    public void resetSelection(boolean animated) {
        selectedIds.clear();
        // Passes the now empty set, so the spans view ends with no spans. No removal callback or
        // extras are given.
        spansView.updateSpans(animated, selectedIds, null, null);
    }

    public void showLimitReached() {
        limitShown++;
    }

    public void updateList(boolean animated, boolean search) {
        listUpdates++;
    }

    public void onChatSelected() {
        chatsSelected++;
    }
}
