package gifts;

import org.telegram.ui.LaunchActivity;

/**
 * Copies a gift's link; the notice shows in the owner's container.
 */
public final class CopyLinkAction {

    public final LaunchActivity owner;

    public CopyLinkAction(LaunchActivity owner) {
        this.owner = owner;
    }
}
