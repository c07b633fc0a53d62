/*
 * Declares what a picker or sheet reports back: button presses and selected media with their send
 * options, a picked user or object, access to two caches, permission checks, and show, hide,
 * dismiss and cancel events.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** What a picker or sheet tells the screen that opened it. */
public interface EditorDelegate {
    void onButtonPressed(int button, boolean flag, boolean notify, int date, int period, long id, boolean invert, boolean force, long amount);

    void onMediaSelected(ArrayList items, CharSequence caption, boolean notify, int date, int period, long id, boolean invert, long amount);

    void onUserSelected(TLRPC.User user);

    void onObjectReceived(Object value);

    a0.ItemCache getCache();

    a0.ItemCache getPendingCache();

    boolean isAllowed(int value);

    void onDismiss();

    void onShown();

    void onHidden();

    void onCancel();

    void postEvent(PendingEvent event);
}
