/*
 * Receives edits made on a media timeline: per-track value, scale, width and duration by index,
 * track selection, image adjustments, volume, playback position and pause, entity selection,
 * release, and a generic event.
 */
package org.telegram.ui.Components;

/** Edits from the media timeline: filters, audio, tracks, seeking. */
public interface MediaTimelineListener {
    void setTrackValueAt(float value, int index);

    void setTrackScaleAt(float scale, int index);

    void setTrackWidthAt(float width, int index);

    void setTrackDurationAt(int index, long duration);

    void selectTrackAt(int id);

    void setProgress(float progress);

    void setContrast(float contrast);

    void setPan(float pan);

    void setSaturation(float saturation);

    void setBrightness(float brightness);

    void setTilt(float tilt);

    void setRoundLevel(float level);

    void setProgressTime(float time);

    /**
     * Takes a long time value, unlike setProgressTime, which takes a float.
     */
    void seekToTime(long time);

    void setOffset(long offset);

    void setVolumeLevel(boolean z, float level);

    void seekTo(long position, boolean z);

    void setPlaybackPaused(boolean paused);

    void toggleEntitySelection(boolean select);

    void release();

    void onEvent();
}
