package views;

import android.view.View;

/**
 * Wraps a list holder and the view it binds.
 */
public final class ViewHolderWrapper {

    public static final class Holder {
        public View view;
    }

    public final Holder holder = new Holder();
}
