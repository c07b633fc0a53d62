/*
 * A plain view with a public blurred bitmap field; nothing in this class sets it or draws it.
 */
package org.telegram.ui.Components.voip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The call screen's blurred background.
 */
public final class VoipBackground extends View {

    public Bitmap blurred;

    public VoipBackground(Context context) {
        super(context);
    }
}
