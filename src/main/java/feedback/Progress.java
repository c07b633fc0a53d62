package feedback;

/** A progress indicator: shown between begin and end. */
public final class Progress {
    public boolean shown;

    public void begin() {
        shown = true;
    }

    public void end() {
        shown = false;
    }
}
