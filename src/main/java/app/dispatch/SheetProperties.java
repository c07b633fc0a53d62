/*
 * Exposes the sheet's swipe offset as an animatable FloatProperty, so property animators move it
 * through setSwipeOffsetY, which also sets translationY.
 */
package app.dispatch;

import android.util.FloatProperty;

/**
 * Animatable properties of the sheet.
 */
public final class SheetProperties {

    /** The sheet's swipe offset. */
    public static final FloatProperty<SlidingSheet> SWIPE_OFFSET_Y = new FloatProperty<SlidingSheet>("swipeOffsetY") {
        @Override
        public void setValue(SlidingSheet sheet, float value) {
            sheet.setSwipeOffsetY(value);
        }

        @Override
        public Float get(SlidingSheet sheet) {
            // Returns the stored field, not the view's translation.
            return sheet.getSwipeOffsetY();
        }
    };
}
