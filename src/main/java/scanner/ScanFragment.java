package scanner;

import android.view.ViewGroup;

import org.telegram.ui.ActionBar.ActionBarFragment;

/** A screen that shows a scan view in its container. */
public class ScanFragment extends ActionBarFragment {
    public ViewGroup containerView;
    public ScanView scanView;
    public ScanOverlay scanOverlay;
}
