package o0;

import android.graphics.Typeface;

/** A font request's result: a the typeface, b the status (0 = found). */
public final class f_2 {
    public final Typeface a;
    public final int b;

    public f_2(Typeface typeface, int status) {
        a = typeface;
        b = status;
    }
}
