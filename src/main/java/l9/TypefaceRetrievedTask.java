/*
 * Runnable that, when run, passes the stored typeface straight to the callback's a method; kind is
 * kept but does not change what run does.
 */
package l9;

import android.graphics.Typeface;

/** Kind 21: hands the typeface to the font callback. */
public final class TypefaceRetrievedTask implements Runnable {
    public final int kind;
    public final ua.FontCallback callback;
    public final Typeface typeface;

    public TypefaceRetrievedTask(int kind, ua.FontCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.a(typeface);
    }
}
