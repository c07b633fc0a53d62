package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;
import org.telegram.tgnet.TLRPC;

/**
 * A user's avatar.
 */
public final class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public TLRPC.User user;

    /**
     * Only turns outline clipping on for a positive radius. The clip follows whatever outline the
     * view already has, not this radius value.
     */
    public void setRoundRadius(int radius) {
        setClipToOutline(radius > 0);
    }

    /**
     * The drawable is shown at once, whatever image the user has.
     */
    public void setUser(TLRPC.User value, AvatarDrawable drawable) {
        user = value;
        setImageDrawable(drawable);
    }
}
