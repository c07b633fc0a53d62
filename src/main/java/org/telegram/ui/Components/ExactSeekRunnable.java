package org.telegram.ui.Components;

/** Runs once seeking has paused: kind 6 seeks the video exactly to the last drag offset. */
public class ExactSeekRunnable implements Runnable {
    public final app.wrappers.TaggedCallbackWrapper owner;
    public final int kind;

    public ExactSeekRunnable(app.wrappers.TaggedCallbackWrapper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoSeek video = (VideoSeek) owner.secondary;
        if (video.player != null) {
            video.player.seekTo(video.offset, false);
        }
    }
}
