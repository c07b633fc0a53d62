/*
 * Opens the app-private SharedPreferences file com.google.firebase.messaging, asking the given
 * Context on every call.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The messaging settings file. */
public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
