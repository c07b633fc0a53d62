/*
 * A LinearLayout subclass for a vcard header that adds no behavior.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;

public final class VcardHeaderView extends LinearLayout {
    public VcardHeaderView(Context context) { super(context); }
}
