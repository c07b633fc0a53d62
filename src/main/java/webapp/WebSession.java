package webapp;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ui0;

/** An open web-app session: its fragment and the overlay shown over it, if any. */
public class WebSession {
    public ui0 overlay;
    public BaseFragment fragment;
}
