package org.telegram.messenger;

/** A one-argument callback. */
public interface ObjectCallback {
    void run(Object arg);
}
