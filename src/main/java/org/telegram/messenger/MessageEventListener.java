/*
 * Declares two callbacks: one for an added message, one for a named event with type and phase.
 */
package org.telegram.messenger;

/** Callbacks of one role. */
public interface MessageEventListener {
    void onMessageAdded(MessageObject messageObject);
    void onMessageEvent(MessageObject messageObject, String name, String first, String last, String extra, int type, int phase);
}
