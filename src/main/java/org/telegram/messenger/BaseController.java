/*
 * Stores one account index and turns it into that account's parts: each getter passes
 * currentAccount to the matching getInstance on every call, so subclasses reach sibling parts of
 * the same account without keeping references.
 */
package org.telegram.messenger;

/** A per-account part: it reaches the account's other parts. */
public class BaseController {

    public final int currentAccount;

    public BaseController(int account) {
        currentAccount = account;
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }

    public SendMessagesHelper getSendMessagesHelper() {
        return SendMessagesHelper.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }
}
