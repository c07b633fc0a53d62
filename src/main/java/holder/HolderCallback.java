package holder;

/**
 * A holder that is switched on and off.
 */
public interface HolderCallback {
    void setActive(boolean active);
}
