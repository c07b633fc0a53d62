package editor;

import android.view.View;

/** The timeline of the recorder screen. */
public class RecorderTimelineHost extends TimelineHost {
    public Recorder recorder;

    public RecorderTimelineHost(View previewView, Recorder recorder) {
        super(previewView);
        this.recorder = recorder;
    }
}
