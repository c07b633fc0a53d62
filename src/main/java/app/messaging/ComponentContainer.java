package app.messaging;

/**
 * Hands out registered components by type.
 */
public interface ComponentContainer {
    Object get(Class<?> type);
}
