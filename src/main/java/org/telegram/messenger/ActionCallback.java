package org.telegram.messenger;

/** Takes one int later. */
public interface ActionCallback {
    void accept(int value);
}
