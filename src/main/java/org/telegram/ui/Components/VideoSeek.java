package org.telegram.ui.Components;

/** A seekable video: its player and the last seek offset. */
public final class VideoSeek {
    public MediaVideoPlayer player;
    public long offset;
}
