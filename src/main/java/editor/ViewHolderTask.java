package editor;

/**
 * A task on an editor holder's animation.
 */
public final class ViewHolderTask {

    public final AnimatorState holder;

    public ViewHolderTask(AnimatorState holder) {
        this.holder = holder;
    }
}
