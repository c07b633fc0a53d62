package video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

/** The view a video draws into, with the texture it owns. */
public final class VideoSurface extends TextureView {
    public SurfaceTexture texture;
    public FrameCallback firstFrameCallback;

    public VideoSurface(Context context) {
        super(context);
    }

    public void setFirstFrameCallback(FrameCallback callback) {
        firstFrameCallback = callback;
    }
}
