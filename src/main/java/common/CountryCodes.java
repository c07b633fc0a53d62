package common;

import java.util.Locale;

/**
 * Country code forms.
 */
public final class CountryCodes {

    /** Upper-case ISO form: "de" gives "DE". */
    public static String normalize(String code) {
        return code.toUpperCase(Locale.US);
    }
}
