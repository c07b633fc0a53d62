/*
 * Reads the character data of QR segments from a BitSource and appends the decoded text to a
 * StringBuilder, with one static method per mode: numeric, alphanumeric, byte, Kanji and Hanzi.
 * Each method checks that enough bits remain before reading and throws FormatException otherwise,
 * so a truncated stream fails instead of running past its end. Kanji and Hanzi share double13,
 * which unpacks 13-bit values into two-byte codes of their charset.
 */
package mb;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.StringUtils;

import java.util.ArrayList;

/** Decodes the characters of QR segments into text. */
public final class SegmentDecoder {
    /**
     * 45 characters; alphanumeric values index this string, so any value of 45 or more is invalid.
     */
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    /** Numeric: three digits per 10 bits, then 7 bits for two or 4 bits for one. */
    public static void decodeNumeric(BitSource source, StringBuilder result, int count) throws FormatException {
        while (count > 0) {
            int digits = Math.min(count, 3);
            // E.g. count 7 reads 10, 10 and then 4 bits, for groups of 3, 3 and 1 digit.
            int bits = digits == 3 ? 10 : digits == 2 ? 7 : 4;
            if (source.available() < bits) {
                throw FormatException.getFormatInstance();
            }
            int value = source.readBits(bits);
            // 10 bits can hold up to 1023, so values above 999 (or 99, or 9) are rejected as
            // malformed.
            if (value >= (digits == 3 ? 1000 : digits == 2 ? 100 : 10)) {
                throw FormatException.getFormatInstance();
            }
            String text = String.valueOf(value);
            // Restores leading zeros: a 3-digit group read as 7 appends 007.
            for (int i = text.length(); i < digits; i++) {
                result.append('0');
            }
            result.append(text);
            count -= digits;
        }
    }

    /** Alphanumeric: two characters per 11 bits, a last one in 6; with FNC1, "%" is GS and "%%" is "%". */
    public static void decodeAlphanumeric(BitSource source, StringBuilder result, int count, boolean fnc1) throws FormatException {
        // Marks where this segment's text begins, so the FNC1 pass only touches newly appended
        // characters.
        int start = result.length();
        while (count > 0) {
            int bits = count > 1 ? 11 : 6;
            if (source.available() < bits) {
                throw FormatException.getFormatInstance();
            }
            int value = source.readBits(bits);
            if (count > 1) {
                // The pair value is first*45 + second; e.g. 779 splits into 17 and 14, giving
                // "HE".
                result.append(charAt(value / 45)).append(charAt(value % 45));
                count -= 2;
            } else {
                result.append(charAt(value));
                count--;
            }
        }
        if (fnc1) {
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    // Deleting the second '%' leaves i on the kept one, so "%%%" becomes "%"
                    // followed by GS.
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, (char) 0x1D);
                    }
                }
            }
        }
    }

    /** Bytes, in charset (else the guessed one); the bytes are added to segments. */
    public static void decodeByte(BitSource source, StringBuilder result, int count, CharacterSetECI charset, ArrayList segments) throws FormatException {
        // All 8*count bits are checked up front, before any byte is read.
        if (8 * count > source.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) source.readBits(8);
        }
        // Without an ECI charset, StringUtils.guessCharset picks one from the bytes themselves.
        result.append(new String(bytes, charset != null ? charset.getCharset() : StringUtils.guessCharset(bytes, null)));
        // The raw bytes are kept alongside the text in segments, one array per byte segment.
        segments.add(bytes);
    }

    /** Kanji: 13 bits per character, in Shift JIS. */
    public static void decodeKanji(BitSource source, StringBuilder result, int count) throws FormatException {
        double13(source, result, count, 0xC0, 0x1F00, 0x8140, 0xC140, StringUtils.SHIFT_JIS_CHARSET);
    }

    /** Hanzi (GB2312 subset): 13 bits per character. */
    public static void decodeHanzi(BitSource source, StringBuilder result, int count) throws FormatException {
        double13(source, result, count, 0x60, 0xA00, 0xA1A1, 0xA6A1, StringUtils.GB2312_CHARSET);
    }

    private static void double13(BitSource source, StringBuilder result, int count, int base, int split, int low, int high, java.nio.charset.Charset charset) throws FormatException {
        if (count * 13 > source.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[2 * count];
        for (int i = 0; i < count; i++) {
            int value = source.readBits(13);
            // Splits value into a high byte value/base and a low byte value%base; e.g. Kanji 0x1AA
            // gives 2 and 0x2A, so 0x22A.
            int code = (value / base) << 8 | value % base;
            // Codes below split are shifted by low, others by high; the 0x22A above becomes
            // 0x836A.
            code += code < split ? low : high;
            bytes[2 * i] = (byte) (code >> 8);
            bytes[2 * i + 1] = (byte) code;
        }
        result.append(new String(bytes, charset));
    }

    private static char charAt(int value) throws FormatException {
        // Guards the lookup: a pair's first half can reach 2047/45 = 45, past the table's end.
        if (value >= ALPHANUMERIC.length()) {
            throw FormatException.getFormatInstance();
        }
        return ALPHANUMERIC.charAt(value);
    }
}
