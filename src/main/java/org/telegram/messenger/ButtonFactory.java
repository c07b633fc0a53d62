/*
 * Builds an ActionButton with the given fill, sets its corner radius, then applies its style
 * before returning it.
 */
package org.telegram.messenger;

import android.content.Context;

import buttons.ActionButton;
import org.telegram.ui.ActionBar.ActionBarFragment;

public final class ButtonFactory {

    /** A styled button with corners of radius dp. */
    public static ActionButton createRoundButton(int radius, Context context, ActionBarFragment resourcesProvider, boolean filled) {
        ActionButton button = new ActionButton(context, resourcesProvider, filled);
        button.setRoundRadius(radius);
        button.applyStyle();
        return button;
    }
}
