/*
 * Callbacks a media player's listener receives about playback state, errors, rendering, seeking,
 * frame size and its surface texture; the first rendered frame has two overloads, one carrying an
 * analytics event time.
 */
package yg;

import android.graphics.SurfaceTexture;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import org.telegram.ui.Components.MediaVideoPlayer;

/** A video player's listener. */
public interface VideoPlayerListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(MediaVideoPlayer player, Exception e);

    void onRenderedFirstFrame();

    void onRenderedFirstFrame(AnalyticsListener.EventTime event);

    void onSeekStarted(AnalyticsListener.EventTime event);

    void onSeekFinished(AnalyticsListener.EventTime event);

    void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);

    void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);

    /**
     * The only callback with a result, which goes back to the caller.
     */
    boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture);
}
