package s1;

import android.widget.TextView;

/** Holds the text view it acts on. */
public final class TextViewHolder {
    public final TextView a;

    public TextViewHolder(TextView textView) {
        a = textView;
    }
}
