package scanner;

import android.content.Context;
import android.view.View;

/** The camera view of a scanner. */
public class ScanView extends View {

    public ScanView(Context context) {
        super(context);
    }
}
