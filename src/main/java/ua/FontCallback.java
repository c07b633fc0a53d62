package ua;

import android.graphics.Typeface;

/** Receives a font request's typeface, or the reason it failed. */
public interface FontCallback {
    void a(Typeface typeface);

    void b(int reason);
}
