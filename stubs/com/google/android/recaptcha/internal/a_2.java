package com.google.android.recaptcha.internal;

/** Stand-in for a renamed numeric helper in a library package. */
public final class a_2 {
    /** (value * scale + offset) / divisor. */
    public static float x(int value, float scale, float offset, float divisor) {
        return (value * scale + offset) / divisor;
    }
}
