package ib;

import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** A character set named by an ECI value; c maps each known value 0..899 to it. */
public final class c_2 {
    public static final Map c = new HashMap<Integer, c_2>();

    static {
        for (int value = 0; value < 900; value++) {
            try {
                CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
                if (eci != null) {
                    c.put(value, new c_2(eci.getCharset()));
                }
            }
            catch (com.google.zxing.FormatException e) {
                // not a value here
            }
        }
    }

    public final Charset charset;

    public c_2(Charset charset) {
        this.charset = charset;
    }
}
