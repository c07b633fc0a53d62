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

/** Shows self-destructing media in an aspect view over its activity. */
public class SecretMediaViewer {
    public int retriesLeft;
    public boolean firstFrameRendered, wasPlaying, playedToEnd, closeOnEnd, p1;
    public View containerView;
    /** Reposted on every player state change and cancelled on close. */
    public Object stateChangeTask;
    public MediaVideoPlayer player;
    public Object currentFile;
    public Activity parentActivity;
    public AspectRatioFrameLayout aspectView;
    public boolean isVisible = true;

    /** Opens the viewer over the activity and plays the video file; a decoder error replays it once. */
    public void openVideo(Activity activity, File file) {
        parentActivity = activity;
        FrameLayout container = new FrameLayout(activity);
        containerView = container;
        aspectView = new AspectRatioFrameLayout(activity);
        aspectView.setVisibility(View.INVISIBLE);
        TextureView texture = new TextureView(activity);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (player != null) {
                    player.player.setSurface(new Surface(surface));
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
        aspectView.addView(texture);
        container.addView(aspectView);
        activity.addContentView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentFile = file;
        stateChangeTask = new NoOpTask();
        retriesLeft = 1;
        preparePlayer(file);
    }

    /** Plays the file from its start in the viewer's player. */
    public void preparePlayer(File file) {
        if (player == null) {
            player = new MediaVideoPlayer();
        }
        player.listener = new app.wrappers.TaggedCallbackWrapper(0, this, file);
        player.preparePlayer(file);
    }

    /** Closes the viewer: the player is released and the view leaves the screen. */
    public void close(boolean animated, boolean byUser) {
        isVisible = false;
        if (player != null) {
            player.player.release();
            player = null;
        }
        AndroidUtilities.cancelRunOnUIThread((Runnable) stateChangeTask);
        AndroidUtilities.removeFromParent(containerView);
    }
}
