/*
 * Colours views from colour keys via ThemeColors.colorFor: it wraps a key in a BackgroundState,
 * paints a shape background or sets a text colour.
 */
package org.telegram.ui.ActionBar;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;

public final class ThemeUtils {

    public static BackgroundState createState(int colorKey) {
        return new BackgroundState(colorKey);
    }

    /** Colours the background by the state's key and sets it on the view. */
    public static void applyBackground(View view, ShapeDrawable background, BackgroundState state, Object pressed, ActionBarFragment resourcesProvider) {
        // The paint is changed in place, so a drawable shared by several views shows the last
        // colour set.
        background.getPaint().setColor(ThemeColors.colorFor(state.colorKey, resourcesProvider));
        view.setBackground(background);
    }

    public static void setTextColor(TextView view, int colorKey, ActionBarFragment resourcesProvider) {
        view.setTextColor(ThemeColors.colorFor(colorKey, resourcesProvider));
    }
}
