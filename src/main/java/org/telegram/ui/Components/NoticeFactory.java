package org.telegram.ui.Components;

import android.view.ViewGroup;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

import app.twobytes.android.R;

/**
 * Makes short notices shown at the bottom of a screen's container.
 */
public final class NoticeFactory {

    public final ViewGroup container;

    private NoticeFactory(ViewGroup container) {
        this.container = container;
    }

    public static NoticeFactory of(ViewGroup container) {
        return new NoticeFactory(container);
    }

    /** Notices for the fragment's screen, shown in its activity's container. */
    public static NoticeFactory of(BaseFragment fragment) {
        return new NoticeFactory(fragment.getParentActivity().container);
    }

    public Notice createCopyLinkNotice(boolean isPrivate) {
        return new Notice(container, container.getContext().getString(R.string.LinkCopied));
    }

    /** Shows the server's error text at once. */
    public void showError(TLRPC.TL_error error, boolean topBulletin) {
        new Notice(container, error.text).show();
    }

    /** Shows the text on the running activity's screen; nothing when none runs. */
    public static void showErrorText(String text) {
        org.telegram.ui.LaunchActivity activity = org.telegram.ui.LaunchActivity.instance;
        if (activity != null) {
            new Notice(activity.container, text).show();
        }
    }

    /** A notice of the title and caption; the raw animation is not played here. */
    public Notice createNotice(int animationRes, String title, CharSequence caption) {
        return new Notice(container, new android.text.SpannableStringBuilder(title).append('\n').append(caption));
    }
}
