/*
 * Keeps a static saturation shared by all instances, plus one BlurPreview.
 */
package org.telegram.ui;

import org.telegram.ui.Components.BlurPreview;

public final class BlurSettingsFragment {
    public static float saturation;
    public BlurPreview preview;
}
