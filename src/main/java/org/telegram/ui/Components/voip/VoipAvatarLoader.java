package org.telegram.ui.Components.voip;

/**
 * Loads the call's avatar image.
 */
public final class VoipAvatarLoader {

    public boolean loaded;

    public void onImageLoaded() {
        loaded = true;
    }
}
