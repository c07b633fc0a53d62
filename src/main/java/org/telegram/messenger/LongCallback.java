package org.telegram.messenger;

/**
 * Gets a long value (a user id).
 */
public interface LongCallback {
    void run(long value);
}
