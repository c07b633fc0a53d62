package org.telegram.messenger;

/** A one-argument callback. */
public interface r30 {
    void a(Object arg);
}
