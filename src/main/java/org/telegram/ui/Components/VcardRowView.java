/*
 * A vcard row container that exposes its title, subtitle, icon and switch views and a divider
 * flag; nothing here creates or adds those views.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class VcardRowView extends FrameLayout {
    public TextView titleView, subtitleView;
    public ImageView iconView;
    public Switch switchView;
    public boolean needDivider;

    public VcardRowView(Context context) { super(context); }
}
