package editor;

/** Holds the controls view. */
public final class EditorControls {
    public final ControlsView view;

    public EditorControls(ControlsView view) {
        this.view = view;
    }
}
