package androidx.activity;

import android.app.Activity;

/**
 * Stand-in for androidx.activity's component activity; the app calls only the platform's
 * invalidateOptionsMenu on it.
 */
public class h extends Activity {
}
