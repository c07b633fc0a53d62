package com.google.android.recaptcha.internal;

/** Float helpers. */
public final class a_2 {

    /** (a - b) * t + c: with c = b, the value t of the way from b to a. */
    public static float y(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** (value * scale + offset) / divisor. */
    public static float x(int value, float scale, float offset, float divisor) {
        return (value * scale + offset) / divisor;
    }
}
