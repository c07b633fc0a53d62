package org.telegram.messenger;

/**
 * A callback given one result.
 */
public interface r30 {
    void a(Object result);
}
