package org.telegram.ui.Components;

import android.media.MediaPlayer;

import java.io.File;

/**
 * The app's video player, over android.media.MediaPlayer. Its listener gets the states 1 idle,
 * 2 preparing, 3 ready and 4 ended.
 */
public class MediaVideoPlayer implements video.VideoPlayer {
    public final MediaPlayer player = new MediaPlayer();
    public yg.VideoPlayerListener listener;
    /** Set while playback is wanted: a prepared player then starts. */
    public boolean playWhenReady;
    public boolean prepared;
    /** Set when stop() paused a playing video, so a new surface resumes it. */
    public boolean pausedByStop;

    public MediaVideoPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            state(3);
        });
        player.setOnCompletionListener(mp -> state(4));
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
            }
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            // 3 is MEDIA_INFO_VIDEO_RENDERING_START.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
                listener.onRenderedFirstFrame();
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
    }

    /** Plays the file from its start, replacing what was loaded; a file that can't be read reaches onError. */
    public void preparePlayer(File file) {
        player.reset();
        prepared = false;
        playWhenReady = true;
        try {
            player.setDataSource(file.getPath());
            player.prepareAsync();
            state(2);
        }
        catch (Exception e) {
            if (listener != null) {
                listener.onError(this, e);
            }
        }
    }

    private void state(int playbackState) {
        if (listener != null) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /** Seeks to the position in ms; fast seeks to the nearest key frame. */
    public void seekTo(long to, boolean fast) {
        if (prepared) {
            player.seekTo(to, fast ? MediaPlayer.SEEK_CLOSEST_SYNC : MediaPlayer.SEEK_CLOSEST);
        }
    }

    public boolean isPlayingNow() {
        return prepared && player.isPlaying();
    }

    public void play() {
        playWhenReady = true;
        if (prepared) {
            player.start();
            state(3);
        }
    }

    @Override
    public boolean shouldResume() {
        return pausedByStop;
    }

    @Override
    public void resume() {
        pausedByStop = false;
        play();
    }

    @Override
    public boolean isPlaying() {
        return isPlayingNow();
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, false);
    }

    @Override
    public long getPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    /** Pauses playback; a video that was playing resumes on the next surface. */
    @Override
    public void stop() {
        pausedByStop = isPlayingNow();
        playWhenReady = false;
        if (pausedByStop) {
            player.pause();
        }
    }
}
