package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Gets the rights and rank set in the admin-rights editor; allow false takes them away. */
public interface AdminRightsCallback {
    void onRightsChanged(boolean allow, TLRPC.TL_chatAdminRights rights, String rank);
}
