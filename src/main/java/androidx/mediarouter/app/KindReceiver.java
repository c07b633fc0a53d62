package androidx.mediarouter.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.telegram.messenger.AppUpdater;

/**
 * The app's broadcast receiver for one target, chosen by kind; kind 9 takes the installer's
 * result for AppUpdater.
 */
public final class KindReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    public KindReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 9) {
            AppUpdater.onInstallResult((AppUpdater) target, intent);
        }
    }
}
