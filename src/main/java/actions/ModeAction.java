package actions;

/** Which wallet auth screen to open. */
public final class ModeAction {
    public final int mode;

    public ModeAction(int mode) {
        this.mode = mode;
    }
}
