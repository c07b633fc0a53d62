package s1;

import android.widget.TextView;

/** Holds the text view it acts on. */
public final class g_2 {
    public final TextView a;

    public g_2(TextView textView) {
        a = textView;
    }
}
