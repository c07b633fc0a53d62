package app.components;

import app.messaging.ComponentContainer;

/**
 * Makes a component from the container's other components.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
