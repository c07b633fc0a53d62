/*
 * One album entry by message and random id; Album.isComplete waits until upload is non-null.
 */
package org.telegram.messenger;

public final class AlbumItem {

    public final int messageId;
    public final long randomId;
    public PendingUpload upload;

    public AlbumItem(int messageId, long randomId) {
        this.messageId = messageId;
        this.randomId = randomId;
    }
}
