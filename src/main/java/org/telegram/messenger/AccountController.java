/*
 * Keeps one lazily created controller per account number and reaches that account's messages
 * controller and notification center through the account number. The static sendFile builds a
 * document for a local file and hands it to the account's send helper. That document carries a
 * MIME type, a size, an empty file reference and a filename attribute.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * One account's send helper: it reaches the account's controller and notification center.
 */
public final class AccountController {

    /**
     * Shared by every thread that asks for a controller; getInstance locks on it.
     */
    private static final SparseArray<AccountController> instances = new SparseArray<>();

    public final int currentAccount;

    private AccountController(int account) {
        currentAccount = account;
    }

    /**
     * Creates the account's controller on first use, so repeated calls with the same number return
     * the same object.
     */
    public static AccountController getInstance(int account) {
        synchronized (instances) {
            AccountController controller = instances.get(account);
            if (controller == null) {
                controller = new AccountController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    /** Sends a file as a plain document named after its path. */
    public static void sendFile(AccountController account, String path, String originalPath, Object uri, String caption, String mimeType,
                                long dialogId, Object replyToMsg, Object replyToTopMsg, Object storyItem, Object quote, boolean notify,
                                Object scheduleDate, Object parent) {
        org.telegram.tgnet.TLRPC.TL_document document = new org.telegram.tgnet.TLRPC.TL_document();
        // With no MIME type given, the file goes out as generic binary data.
        document.mime_type = mimeType != null ? mimeType : "application/octet-stream";
        // Size is read from path, while the shown name comes from originalPath, so the two may
        // name different files.
        document.size = new java.io.File(path).length();
        document.file_reference = new byte[0];
        org.telegram.tgnet.TLRPC.TL_documentAttributeFilename name = new org.telegram.tgnet.TLRPC.TL_documentAttributeFilename();
        // Only the last path segment is kept, so "/a/b/report.pdf" is named "report.pdf".
        name.file_name = new java.io.File(originalPath).getName();
        document.attributes.add(name);
        SendMessagesHelper.getInstance(account.currentAccount).sendMessage(SendParams.forDocument(document, null, path, dialogId,
                null, null, caption, null, null, null, notify, 0, 0, 0, null, null, false));
    }
}
