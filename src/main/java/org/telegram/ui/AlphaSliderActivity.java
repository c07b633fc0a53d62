package org.telegram.ui;

import android.content.Context;
import android.view.View;

/** A screen with an alpha slider: alpha the slider's value, preview the view it redraws. */
public class AlphaSliderActivity extends org.telegram.ui.ActionBar.BaseFragment {
    public static float alpha;
    public Redraw preview;

    /** The screen's view is the one the slider redraws. */
    @Override
    public View createView(Context context) {
        preview = new Redraw(context);
        return preview;
    }

    /** The preview drawn with the slider's alpha. */
    public static class Redraw extends View {
        public Redraw(Context context) {
            super(context);
        }

        public void redraw() {
            invalidate();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            canvas.drawColor(android.graphics.Color.argb(Math.round(alpha * 255), 0, 0, 0));
        }
    }
}
