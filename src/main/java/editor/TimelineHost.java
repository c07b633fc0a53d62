package editor;

import android.util.SparseBooleanArray;
import android.view.View;

/** The editor's timeline: the entry being edited, its player and track view, and the preview. */
public class TimelineHost {
    public TimelineEntry entry;
    public TimelinePlayer player;
    public TimelinePlayer fallbackPlayer;
    public TrackView trackView;
    public View previewView;
    public Object media;
    public Object audio;
    public TrackItem track;
    public final SparseBooleanArray states = new SparseBooleanArray();

    public TimelineHost(View previewView) {
        this.previewView = previewView;
    }

    /** Redraws the preview with the entry's values. */
    public void applyEntryChanges() {
        previewView.invalidate();
    }

    public void updateFilters(boolean animated) {
        previewView.invalidate();
    }

    public void updateAudio(boolean animated) {
        previewView.invalidate();
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position, false);
        }
    }

    public boolean hasTrackView() {
        return trackView != null;
    }

    public void setMedia(Object media, Object audio, boolean animated) {
        this.media = media;
        this.audio = audio;
    }

    public void applyTrack(TrackItem track) {
        this.track = track;
    }

    /** Keeps a flag under its key (-4 is paused). */
    public void setState(int key, boolean value) {
        states.put(key, value);
    }
}
