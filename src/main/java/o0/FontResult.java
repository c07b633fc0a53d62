package o0;

import android.graphics.Typeface;

/** A font request's result: the typeface and the status (0 = found). */
public final class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
