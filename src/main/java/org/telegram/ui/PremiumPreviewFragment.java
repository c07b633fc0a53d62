/*
 * Holds a premium preview screen's gradient painter, background, content view and scroll progress,
 * and resolves each theme color key through ThemeHelper.
 */
package org.telegram.ui;

import android.view.View;
import gradient.GradientPainter;
import org.telegram.ui.ActionBar.ThemeHelper;

public final class PremiumPreviewFragment {
    public GradientPainter gradientPainter = new GradientPainter();
    public boolean solidBackground;
    public View contentView;
    public float scrollProgress;

    public int getThemedColor(int key) { return ThemeHelper.getColor(key); }
}
