package editor;

/**
 * Holds the update that is due, if any.
 */
public final class UpdatableHolder {

    public Updatable updatable;
}
