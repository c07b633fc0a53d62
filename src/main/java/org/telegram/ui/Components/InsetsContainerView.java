package org.telegram.ui.Components;

import android.view.View;

/** A container whose content view is padded by the system bars. */
public final class InsetsContainerView {
    public final View containerView;
    public final View contentView;

    public InsetsContainerView(View containerView, View contentView) {
        this.containerView = containerView;
        this.contentView = contentView;
    }
}
