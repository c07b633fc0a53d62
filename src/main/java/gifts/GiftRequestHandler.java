package gifts;

import android.view.ViewGroup;

import org.telegram.ui.Components.NoticeFactory;

/**
 * Sends gift requests from a screen; errors show as notices in its container.
 */
public final class GiftRequestHandler {

    public final ViewGroup container;

    public GiftRequestHandler(ViewGroup container) {
        this.container = container;
    }

    public NoticeFactory getAlertHelper() {
        return NoticeFactory.of(container);
    }
}
