package recipients;

import android.content.Context;
import android.widget.EditText;

import java.util.HashSet;

/**
 * The search field that shows the selected recipients as spans.
 */
public final class SelectedSpansView extends EditText {

    public final HashSet<Long> spans = new HashSet<>();

    public SelectedSpansView(Context context) {
        super(context);
    }

    /** Shows one span per id; onRemove runs when a span is removed by the user. */
    public void updateSpans(boolean animated, HashSet<Long> ids, Runnable onRemove, Object extras) {
        spans.clear();
        spans.addAll(ids);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
