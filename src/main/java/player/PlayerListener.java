/*
 * Callbacks from the audio/video player about a message's playback, headset changes, start and
 * pause. It also answers queries for the playing state and the texture view.
 */
package player;

import android.view.TextureView;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.StateEvent;

/** Hears from the audio/video player. */
public interface PlayerListener {
    void onPlaybackStarted(MessageObject message);

    void onPlaybackStopped(MessageObject message);

    void onHeadsetChanged(boolean connected);

    void onStart();

    void onPause();

    boolean isPlaying();

    TextureView getTextureView();

    void onEvent(StateEvent event);
}
