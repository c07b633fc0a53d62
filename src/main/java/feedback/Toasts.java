/*
 * Shows text as a short Android toast in the given context.
 */
package feedback;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
