package groupcall;

import android.content.Context;
import android.view.View;

/**
 * A badge shown while its state is active.
 */
public final class StatusIndicator extends View {

    public StatusIndicator(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setActive(boolean active, boolean animated) {
        setVisibility(active ? VISIBLE : GONE);
    }
}
