package scanner;

import android.content.Context;
import android.view.View;

/** Drawn over the screen; the scan frame shows unless hidden. */
public class ScanOverlay extends View {
    public boolean scanHidden = true;

    public ScanOverlay(Context context) {
        super(context);
    }

    public void setScanHidden(boolean hidden) {
        scanHidden = hidden;
        invalidate();
    }
}
