package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** One chat participant's admin rights and rank. */
public final class AdminRightsTarget {

    public TLRPC.TL_chatAdminRights admin_rights;
    public String rank;
}
