package org.telegram.ui;

/** A screen with an alpha slider: p1 the alpha, m1 the view it redraws. */
public class f5_2 {
    public static float p1;
    public Redraw m1;

    public interface Redraw {
        void L();
    }
}
