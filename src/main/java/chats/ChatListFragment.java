package chats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.ChatItem;
import org.telegram.ui.Components.RecyclerListView;

import recycler.ScrollLayoutManager;

import java.util.ArrayList;

/** A screen listing chats under a header, with a count badge; each chat shows as a ChatRow. */
public final class ChatListFragment extends BaseFragment {

    public static final class ListAdapter {
        public int refreshedFrom = -1;

        /** Marks the rows from position on as changed. */
        public void refreshFrom(int position) {
            refreshedFrom = position;
        }
    }

    public static final class Limits {
        public int count, total;
    }

    public static final class Badge extends View {
        public int count;
        public float position;
        public boolean dirty;

        public Badge(Context context) {
            super(context);
        }

        public void setCount(int count, boolean animated) {
            this.count = count;
        }

        public void setBagePosition(float position) {
            this.position = position;
        }
    }

    public final ArrayList chats = new ArrayList();
    public final ListAdapter listAdapter = new ListAdapter();
    public final Limits limits = new Limits();
    public RecyclerListView listView;
    public Badge badge;
    public boolean loading = true;
    public int headerRow, scrollPosition = -1, rowCount;

    /** The chat list with its badge over it. */
    @Override
    public View createView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        listView = new RecyclerListView(context);
        listView.layoutManager = new ScrollLayoutManager();
        badge = new Badge(context);
        frame.addView(listView);
        frame.addView(badge);
        updateRows();
        return frame;
    }

    /**
     * Header, its four fixed rows, then one row a chat. The list's views are the chat rows: those
     * from the position the adapter marked as changed are made again, and missing ones are added.
     */
    public void updateRows() {
        rowCount = headerRow + 4 + chats.size();
        if (listView == null) {
            return;
        }
        int kept = listView.getChildCount();
        if (listAdapter.refreshedFrom >= 0) {
            kept = Math.min(kept, Math.max(0, listAdapter.refreshedFrom - headerRow - 4));
            listAdapter.refreshedFrom = -1;
        }
        listView.removeViews(kept, listView.getChildCount() - kept);
        for (int i = kept; i < chats.size(); i++) {
            listView.addView(new ChatRow(listView.getContext(), (TLRPC.Chat) chats.get(i)));
        }
    }

    /** Opens the item's chat on the launcher. */
    public void openItem(ChatItem item, boolean animated) {
        presentFragment(ChatActivity.forDialog(-item.chat.id));
    }
}
