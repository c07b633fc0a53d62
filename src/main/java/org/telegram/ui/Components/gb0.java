package org.telegram.ui.Components;

/** Runs once seeking has paused: kind 6 seeks the video exactly to the last drag offset. */
public class gb0 implements Runnable {
    public final app.wrappers.TaggedCallbackWrapper owner;
    public final int kind;

    public gb0(app.wrappers.TaggedCallbackWrapper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        fe0 video = (fe0) owner.secondary;
        if (video.d != null) {
            video.d.q0(video.e, false);
        }
    }
}
