package inject;

/** Callbacks of one role. */
public interface InstanceProvider {
    Object provide();
}
