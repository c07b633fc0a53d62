package brush;

import java.util.HashMap;

/** Per-account brush sizes. */
public final class BrushSettings {
    private static final HashMap<Integer, BrushSettings> accounts = new HashMap<>();
    public float defaultSize = 0.5f;
    private final HashMap<String, Float> sizes = new HashMap<>();

    public static synchronized BrushSettings forAccount(int account) {
        BrushSettings settings = accounts.get(account);
        if (settings == null) {
            settings = new BrushSettings();
            accounts.put(account, settings);
        }
        return settings;
    }

    /** The size saved under key, or defaultSize; brushType picks nothing yet, as every brush shares the key. */
    public float getSize(String key, int brushType) {
        Float size = sizes.get(key);
        return size != null ? size : defaultSize;
    }

    public void putSize(String key, float size) {
        sizes.put(key, size);
    }
}
