/*
 * An ImageView that clips itself to a rounded rectangle and shows a placeholder drawable for the
 * user it is bound to.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import org.telegram.tgnet.TLRPC;

/** A user's round picture; the drawable shows while no photo is loaded. */
public final class AvatarView extends ImageView {
    public TLRPC.User user;

    public AvatarView(Context context) {
        super(context);
    }

    public void setRoundRadius(int radius) {
        // The provider reads the view's width and height each time the outline is computed, so the
        // rounding follows later size changes. The radius is fixed when this is called.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow, not the drawn content.
        setClipToOutline(true);
    }

    public void bind(TLRPC.User user, AvatarDrawable placeholder) {
        this.user = user;
        setImageDrawable(placeholder);
    }
}
