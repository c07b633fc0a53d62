package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A TON Connect request waiting for the person's answer, made for the wallet `address`. */
public final class PendingRequest {
    public TL_wallet.tonConnectSession session;
    public int msgId;
    public long appRequestId;
    public int expires;
    public String address;
}
