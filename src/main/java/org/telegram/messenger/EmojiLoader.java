package org.telegram.messenger;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One compound emoji image to load (code and variant name its asset), and the loaded images by key.
 */
public final class EmojiLoader {

    public static final Map<Integer, Bitmap> bitmaps = new ConcurrentHashMap<>();
    /** Keys whose load is under way. */
    public static final Set<Integer> loading = ConcurrentHashMap.newKeySet();

    public final int code;
    public final int variant;
    public final int key;

    public EmojiLoader(int code, int variant, int key) {
        this.code = code;
        this.variant = variant;
        this.key = key;
    }
}
