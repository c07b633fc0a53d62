/*
 * Maps colour keys to fixed ARGB values and builds single-colour rounded rectangles; ThemeUtils
 * resolves keys through colorFor.
 */
package org.telegram.ui.ActionBar;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/** The theme's colour keys and their colours. */
public final class ThemeColors {
    public static final int keyDialogBackground = 0;
    public static final int keyCardBackground = 1;
    public static final int keyPrimaryText = 2;
    public static final int keySecondaryText = 3;
    public static final int keyHint = 4;

    /**
     * Each entry sits at its key constant's index, so a new key must append its colour at that
     * position.
     */
    private static final int[] colors = {0xffffffff, 0xfff1f2f4, 0xff000000, 0xff6d6d72, 0xff8e8e93};

    /** The key's colour; the day theme is the only one here. */
    public static int colorFor(int key, ActionBarFragment resourcesProvider) {
        // A key outside 0..4 throws ArrayIndexOutOfBoundsException.
        return colors[key];
    }

    public static ShapeDrawable createRoundDrawable(int radius, int color) {
        // Eight values, an x and a y radius for each corner.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
