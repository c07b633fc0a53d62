package org.telegram.messenger;

/** Told when a forward that was sent again has gone. */
public interface ForwardCallback {
    void onSent(SendParams params);
}
