package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chats screen with one chats page. */
public class ChatsActivity extends BaseFragment {

    /** The search bar of a page; isOpen() tells whether it is open, close() closes it. */
    public static final class Search {
        public boolean open;

        public boolean isOpen() {
            return open;
        }

        public void close() {
            open = false;
        }
    }

    /** The chats page; searching is set while it is in search mode. */
    public static final class Page {
        public boolean searching;
        public boolean hidden;
        public final Search search = new Search();

        public Search getSearch() {
            return search;
        }

        public void setHidden(boolean hide, boolean animated) {
            hidden = hide;
        }
    }

    public final Page page = new Page();
}
