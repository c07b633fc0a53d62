package ib;

import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** A character set named by an ECI value; byValue maps each known value 0..899 to it. */
public final class CharacterSetEci {
    public static final Map<Integer, CharacterSetEci> byValue = new HashMap<>();

    static {
        for (int value = 0; value < 900; value++) {
            try {
                CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
                if (eci != null) {
                    byValue.put(value, new CharacterSetEci(eci.getCharset()));
                }
            }
            catch (com.google.zxing.FormatException e) {
                // not a value here
            }
        }
    }

    public final Charset charset;

    public CharacterSetEci(Charset charset) {
        this.charset = charset;
    }
}
