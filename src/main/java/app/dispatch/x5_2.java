package app.dispatch;

import android.util.FloatProperty;

/**
 * Animatable properties of the sheet.
 */
public final class x5_2 {

    /** The sheet's swipe offset. */
    public static final FloatProperty<a4_2> c0 = new FloatProperty<a4_2>("swipeOffsetY") {
        @Override
        public void setValue(a4_2 sheet, float value) {
            sheet.setSwipeOffsetY(value);
        }

        @Override
        public Float get(a4_2 sheet) {
            return sheet.getSwipeOffsetY();
        }
    };
}
