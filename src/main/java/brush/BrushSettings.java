package brush;

import java.util.HashMap;

/** Per-account brush sizes, one for each brush type. */
public final class BrushSettings {
    private static final HashMap<Integer, BrushSettings> accounts = new HashMap<>();
    public float defaultSize = 0.5f;
    private final HashMap<String, Float> sizes = new HashMap<>();
    /** The brush type last read under each key: the brush the size slider shows. */
    private final HashMap<String, Integer> shownTypes = new HashMap<>();

    public static synchronized BrushSettings forAccount(int account) {
        BrushSettings settings = accounts.get(account);
        if (settings == null) {
            settings = new BrushSettings();
            accounts.put(account, settings);
        }
        return settings;
    }

    /** The size saved under key for brushType, or defaultSize. */
    public float getSize(String key, int brushType) {
        shownTypes.put(key, brushType);
        Float size = sizes.get(key + "_" + brushType);
        return size != null ? size : defaultSize;
    }

    /** Saves size under key for the brush type last read there (the slider reads before it moves). */
    public void putSize(String key, float size) {
        sizes.put(key + "_" + shownTypes.get(key), size);
    }
}
