package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chats screen with one chats page. */
public class lw extends BaseFragment {

    /** The search bar of a page; I() tells whether it is open, g() closes it. */
    public static final class Search {
        public boolean open;

        public boolean I() {
            return open;
        }

        public void g() {
            open = false;
        }
    }

    /** The chats page; M is set while it is in search mode. */
    public static final class Page {
        public boolean M;
        public boolean hidden;
        public final Search F0 = new Search();

        public Search S3() {
            return F0;
        }

        public void s4(boolean hide, boolean animated) {
            hidden = hide;
        }
    }

    public final Page P0 = new Page();
}
