/*
 * A plain FrameLayout whose getContent returns the view itself, so callers add children straight
 * to it.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The content part of a sheet. */
public final class SheetContent extends FrameLayout {
    public SheetContent(Context context) {
        super(context);
    }

    public ViewGroup getContent() {
        return this;
    }
}
