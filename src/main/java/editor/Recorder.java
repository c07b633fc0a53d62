package editor;

/** The recorder screen's parts that the timeline acts on. */
public final class Recorder {
    public TimelineHost secondaryTimeline;
    public EditorLayout editorLayout;
    public PreviewContainer previewContainer;
    public RecorderEntry currentEntry;
}
