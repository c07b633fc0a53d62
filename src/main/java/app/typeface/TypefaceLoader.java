package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import androidx.emoji2.text.r_2;

/**
 * Makes a Typeface from fetched font files.
 */
public final class TypefaceLoader {

    public static final TypefaceLoader impl = new TypefaceLoader();

    /** The first font's typeface, or null when there is none. */
    public Typeface createFromFonts(Context context, r_2.FontInfo[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        return Typeface.create(Typeface.createFromFile(new File(fonts[0].uri.getPath())), style);
    }
}
