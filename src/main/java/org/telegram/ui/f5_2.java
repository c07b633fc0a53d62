package org.telegram.ui;

import android.content.Context;
import android.view.View;

/** A screen with an alpha slider: p1 the alpha, m1 the view it redraws. */
public class f5_2 extends org.telegram.ui.ActionBar.BaseFragment {
    public static float p1;
    public Redraw m1;

    /** The screen's view is the one the slider redraws. */
    @Override
    public View createView(Context context) {
        m1 = new Redraw(context);
        return m1;
    }

    /** The preview drawn with alpha p1; L() redraws it. */
    public static class Redraw extends View {
        public Redraw(Context context) {
            super(context);
        }

        public void L() {
            invalidate();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            canvas.drawColor(android.graphics.Color.argb(Math.round(p1 * 255), 0, 0, 0));
        }
    }
}
