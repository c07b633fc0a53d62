package common;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

/** Drops tokens that are no longer valid from the token store (FirebaseMessaging.m). */
public final class TokenCache {

    /** Removes every stored entry that holds this token. */
    public static void invalidate(Object token) {
        synchronized (FirebaseMessaging.m) {
            SharedPreferences prefs = (SharedPreferences) FirebaseMessaging.m.target;
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue().equals(token)) {
                    editor.remove(entry.getKey());
                }
            }
            editor.commit();
        }
    }
}
