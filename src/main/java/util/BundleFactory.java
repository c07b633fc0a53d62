/*
 * Builds a new Bundle holding one boolean under the given key.
 */
package util;

import android.os.Bundle;

public final class BundleFactory {
    public static Bundle withBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }
}
