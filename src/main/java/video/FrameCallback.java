package video;

import android.view.View;

/** Run on a video's first frame; kind 3 hides the holder's overlay. */
public final class FrameCallback implements Runnable {
    public final PlayerHolder holder;
    public final int kind;

    public FrameCallback(PlayerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && holder.overlay != null) {
            holder.overlay.setVisibility(View.GONE);
        }
    }
}
