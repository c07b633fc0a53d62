/*
 * Supplies an image filter's settings: a curves buffer with a flag for whether curves apply, the
 * blur type, angle, exclusion point and sizes, float levels for tone and detail adjustments, and
 * tint colors with intensities for shadows and highlights.
 */
package org.telegram.ui.Components;

import android.graphics.PointF;
import java.nio.ByteBuffer;

/** Callbacks of one role. */
public interface FilterValuesProvider {
    ByteBuffer getCurvesData();
    boolean hasCurves();
    float getBlurAngle();
    float getBlurExcludeBlurSize();
    PointF getBlurExcludePoint();
    float getBlurExcludeSize();
    int getBlurType();
    float getContrastValue();
    float getEnhanceValue();
    float getExposureValue();
    float getFadeValue();
    float getGrainValue();
    float getHighlightsValue();
    float getSaturationValue();
    float getShadowsValue();
    float getSharpenValue();
    float getSoftenSkinValue();
    int getTintHighlightsColor();
    float getTintHighlightsIntensityValue();
    int getTintShadowsColor();
    float getTintShadowsIntensityValue();
    float getVignetteValue();
    float getWarmthValue();
}
