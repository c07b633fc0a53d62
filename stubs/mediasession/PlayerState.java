/*
 * Only fields and a constructor; media3's PlayerInfo also has a builder, copy-with methods for
 * single changes, and conversion to and from a Bundle.
 */
package mediasession;

import android.os.Bundle;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/** Stand-in for media3 session's PlayerInfo: a snapshot of a player's state. */
public final class PlayerState {
    public final PlaybackException playerError;
    public final int mediaItemTransitionReason;
    public final Player.PositionInfo sessionPositionInfo, oldPositionInfo, newPositionInfo;
    public final int discontinuityReason;
    public final PlaybackParameters playbackParameters;
    public final int repeatMode;
    public final boolean shuffleModeEnabled;
    public final VideoSize videoSize;
    public final Timeline timeline;
    public final int timelineChangeReason;
    public final MediaMetadata playlistMetadata;
    public final float volume, speed;
    public final AudioAttributes audioAttributes;
    public final int audioSessionId;
    public final CueGroup cues;
    public final DeviceInfo deviceInfo;
    public final int deviceVolume;
    public final boolean deviceMuted, playWhenReady;
    public final int playWhenReadyChangeReason, playbackState;
    public final boolean isPlaying, isLoading;
    public final MediaMetadata mediaMetadata;
    public final long seekBackIncrementMs, seekForwardIncrementMs, maxSeekToPreviousPositionMs;
    public final TrackSelectionParameters trackSelectionParameters;
    public final Tracks currentTracks;
    public final Bundle sessionExtras;

    public PlayerState(PlaybackException playerError, int mediaItemTransitionReason, Player.PositionInfo sessionPositionInfo,
            Player.PositionInfo oldPositionInfo, Player.PositionInfo newPositionInfo, int discontinuityReason,
            PlaybackParameters playbackParameters, int repeatMode, boolean shuffleModeEnabled, VideoSize videoSize,
            Timeline timeline, int timelineChangeReason, MediaMetadata playlistMetadata, float volume, float speed,
            AudioAttributes audioAttributes, int audioSessionId, CueGroup cues, DeviceInfo deviceInfo, int deviceVolume,
            boolean deviceMuted, boolean playWhenReady, int playWhenReadyChangeReason, int playbackState, boolean isPlaying,
            boolean isLoading, MediaMetadata mediaMetadata, long seekBackIncrementMs, long seekForwardIncrementMs,
            long maxSeekToPreviousPositionMs, TrackSelectionParameters trackSelectionParameters, Tracks currentTracks,
            Bundle sessionExtras) {
        this.playerError = playerError;
        this.mediaItemTransitionReason = mediaItemTransitionReason;
        this.sessionPositionInfo = sessionPositionInfo;
        this.oldPositionInfo = oldPositionInfo;
        this.newPositionInfo = newPositionInfo;
        this.discontinuityReason = discontinuityReason;
        this.playbackParameters = playbackParameters;
        this.repeatMode = repeatMode;
        this.shuffleModeEnabled = shuffleModeEnabled;
        this.videoSize = videoSize;
        this.timeline = timeline;
        this.timelineChangeReason = timelineChangeReason;
        this.playlistMetadata = playlistMetadata;
        this.volume = volume;
        this.speed = speed;
        this.audioAttributes = audioAttributes;
        this.audioSessionId = audioSessionId;
        this.cues = cues;
        this.deviceInfo = deviceInfo;
        this.deviceVolume = deviceVolume;
        this.deviceMuted = deviceMuted;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.mediaMetadata = mediaMetadata;
        this.seekBackIncrementMs = seekBackIncrementMs;
        this.seekForwardIncrementMs = seekForwardIncrementMs;
        this.maxSeekToPreviousPositionMs = maxSeekToPreviousPositionMs;
        this.trackSelectionParameters = trackSelectionParameters;
        this.currentTracks = currentTracks;
        this.sessionExtras = sessionExtras;
    }
}
