package org.telegram.ui.Components;

import android.app.AlertDialog;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

/**
 * Shows a server error in a dialog over the running activity.
 */
public final class ErrorDialog {

    public static void show(TLRPC.TL_error error) {
        LaunchActivity activity = LaunchActivity.instance;
        if (activity == null) return;
        new AlertDialog.Builder(activity).setMessage(error.text).setPositiveButton(android.R.string.ok, null).show();
    }
}
