package editor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import player.PlaybackMode;

/** The media editor: a preview and a layer of entity views, one of which may be selected. */
public class EditorLayout extends FrameLayout {
    public PreviewView previewView;
    public FrameLayout entitiesLayout;
    public View currentEntity;
    public EditorControls controls;
    public EditorOverlay overlay;
    /** Set to skip the next playback end. */
    public boolean skipNextEnd;
    /** 1 once playback has ended. */
    public final AtomicInteger playbackState = new AtomicInteger();
    public PlaybackMode playbackMode = PlaybackMode.LOOP;

    public EditorLayout(Context context) {
        super(context);
        previewView = new PreviewView(context);
        entitiesLayout = new FrameLayout(context);
        controls = new EditorControls(new ControlsView(context));
        overlay = new EditorOverlay(context);
        addView(previewView);
        addView(entitiesLayout);
        addView(controls.view);
        addView(overlay);
    }

    public View getSelectedEntity() {
        return currentEntity;
    }

    /** Selects the entity view, or clears the selection for null. */
    public void selectEntity(View entity, boolean animated) {
        if (currentEntity != null) {
            currentEntity.setSelected(false);
        }
        currentEntity = entity;
        if (entity != null) {
            entity.setSelected(true);
        }
    }

    public void setPlaybackMode(PlaybackMode mode) {
        playbackMode = mode;
    }

    /** Removes all entity views. */
    public void resetEntities() {
        selectEntity(null, false);
        entitiesLayout.removeAllViews();
    }
}
