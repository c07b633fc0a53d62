package org.telegram.ui;

import android.os.Bundle;

/** The notification settings screen of the dialog in its arguments. */
public final class ly0 extends org.telegram.ui.ActionBar.BaseFragment {
    public final Bundle arguments;
    public final Object resourceProvider;

    public ly0(Bundle args, Object resourceProvider) {
        arguments = args;
        this.resourceProvider = resourceProvider;
    }
}
