/*
 * Holds everything the finished upload produced. When run, it passes these values to the sender's
 * onFileUploaded, so the send continues on whichever thread or queue runs this task.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Sends a parked upload again with its file already up. */
public final class RetryUploadTask implements Runnable {

    public final SecretAlbumSender sender;
    public final PendingUpload upload;
    public final TLRPC.InputEncryptedFile file;
    public final byte[] key;
    public final byte[] iv;
    public final long size;
    public final String fileName;

    public RetryUploadTask(SecretAlbumSender sender, PendingUpload upload, TLRPC.InputEncryptedFile file, byte[] key, byte[] iv, long size, String fileName) {
        this.sender = sender;
        this.upload = upload;
        this.file = file;
        this.key = key;
        this.iv = iv;
        this.size = size;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Every value was fixed at construction; nothing is read again when the task runs.
        sender.onFileUploaded(upload, file, key, iv, size, fileName);
    }
}
