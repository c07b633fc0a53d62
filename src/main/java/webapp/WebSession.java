package webapp;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.WebAppOverlay;

/** An open web-app session: its fragment and the overlay shown over it, if any. */
public class WebSession {
    public WebAppOverlay overlay;
    public BaseFragment fragment;
}
