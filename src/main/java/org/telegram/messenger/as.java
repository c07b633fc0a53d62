package org.telegram.messenger;

/** Receives a text. */
public interface as {
    void m(String message);
}
