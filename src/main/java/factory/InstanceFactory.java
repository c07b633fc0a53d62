package factory;

/** Callbacks of one role. */
public interface InstanceFactory {
    Object create();
}
