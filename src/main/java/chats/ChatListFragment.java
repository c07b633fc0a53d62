package chats;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.ChatItem;
import org.telegram.ui.Components.RecyclerListView;

import java.util.ArrayList;

/** A list of chats under a header, with a count badge. */
public final class ChatListFragment {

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
    public ChatItem openedItem;

    /** Header, its four fixed rows, then one row a chat. */
    public void updateRows() {
        rowCount = headerRow + 4 + chats.size();
    }

    public void openItem(ChatItem item, boolean animated) {
        openedItem = item;
    }
}
