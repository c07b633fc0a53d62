package org.telegram.ui;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.MediaVideoPlayer;

/** Shows self-destructing media: E the player, x its aspect view, a0 the retries left. */
public class SecretMediaViewer {
    public int a0;
    public boolean b0, F, I, J, p1;
    public View e;
    public Object h1;
    public MediaVideoPlayer E;
    public Object g0;
    public Activity b;
    public i4_2 x;
    public boolean isVisible = true;

    /** Opens the viewer over the activity and plays the video file; a decoder error replays it once. */
    public void openVideo(Activity activity, File file) {
        b = activity;
        FrameLayout container = new FrameLayout(activity);
        e = container;
        x = new i4_2(activity);
        x.setVisibility(View.INVISIBLE);
        TextureView texture = new TextureView(activity);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (E != null) {
                    E.player.setSurface(new Surface(surface));
                }
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        x.addView(texture);
        container.addView(x);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        g0 = file;
        h1 = new k01();
        a0 = 1;
        preparePlayer(file);
    }

    /** Plays the file from its start in the viewer's player. */
    public void preparePlayer(File file) {
        if (E == null) {
            E = new MediaVideoPlayer();
        }
        E.listener = new app.wrappers.TaggedCallbackWrapper(0, this, file);
        E.preparePlayer(file);
    }

    /** Closes the viewer: the player is released and the view leaves the screen. */
    public void e(boolean animated, boolean byUser) {
        isVisible = false;
        if (E != null) {
            E.player.release();
            E = null;
        }
        AndroidUtilities.cancelRunOnUIThread((Runnable) h1);
        AndroidUtilities.removeFromParent(e);
    }
}
