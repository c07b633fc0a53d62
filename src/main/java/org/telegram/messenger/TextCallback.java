package org.telegram.messenger;

/** Receives a text. */
public interface TextCallback {
    void onText(String message);
}
