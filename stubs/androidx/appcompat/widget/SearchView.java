package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stand-in for the appcompat library's SearchView, with its search text, drop-down anchor and
 * search plate (private in the library) as public fields: G is the query text, O the drop-down
 * anchor, I the search plate, g0 iconified by default.
 */
public class SearchView extends LinearLayout {

    public final AutoCompleteTextView G;
    public final View O;
    public final View I;
    public boolean g0;

    public SearchView(Context context) {
        super(context);
        I = new LinearLayout(context);
        G = new AutoCompleteTextView(context);
        O = new View(context);
        addView(I);
        ((LinearLayout) I).addView(G);
        addView(O);
    }
}
