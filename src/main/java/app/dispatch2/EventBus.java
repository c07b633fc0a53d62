/*
 * A Play services success listener that, whatever the result, writes value under the
 * proxy_retention key in the app's preferences; kind and the result are not read.
 */
package app.dispatch2;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import common.PreferenceStore;

/** Kind 1: once Play services took the proxy-retention setting, stores it as sent. */
public final class EventBus implements OnSuccessListener {
    public final int kind;
    public final Context context;
    public final boolean value;

    public EventBus(int kind, Context context, boolean value) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        // Only a successful task reaches here, so a failed one leaves the stored setting as it
        // was.
        PreferenceStore.getPreferences(context).edit().putBoolean("proxy_retention", value).apply();
    }
}
