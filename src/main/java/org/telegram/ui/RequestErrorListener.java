package org.telegram.ui;

/** Callbacks of one role. */
public interface RequestErrorListener {
    void onRequestError(String error, String message);
}
