package org.telegram.messenger;

/**
 * Gets one result.
 */
public interface Listener {
    void onResult(Object result);
}
