package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/** A message's file on its way up, with the request that will carry it. */
public final class PendingUpload {

    public final int account;
    public TLObject request;
    public boolean encrypted;
    public long dialogId;
    public int type;
    public MessageObject message;
    public Object replyOpts;
    public Object fromUser;
    public Object sendOpts;
    public Object scheduleOpts;
    /** Set once the upload no longer holds its file. */
    public boolean released;

    public PendingUpload(int account) {
        this.account = account;
    }

    /** The message is marked failed and SEND_FAILED is posted with its id. */
    public void fail() {
        release();
        if (message != null) {
            message.message.send_state = 2;
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.SEND_FAILED, message.getId());
        }
    }

    public void release() {
        released = true;
    }
}
