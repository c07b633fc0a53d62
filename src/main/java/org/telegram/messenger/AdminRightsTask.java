package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AdminRightsHost;
import org.telegram.ui.AdminRightsTarget;

/** Gives the participant the edited rights and rank (no rights when not allowed) and lists it under its user id. */
public final class AdminRightsTask implements Runnable {

    public final AdminRightsHost host;
    public final long userId;
    public final TLRPC.TL_chatAdminRights rights;
    public final String rank;
    public final boolean allow;
    public final AdminRightsTarget target;

    public AdminRightsTask(AdminRightsHost host, long userId, TLRPC.TL_chatAdminRights rights, String rank, boolean allow, AdminRightsTarget target) {
        this.host = host;
        this.userId = userId;
        this.rights = rights;
        this.rank = rank;
        this.allow = allow;
        this.target = target;
    }

    @Override
    public void run() {
        target.admin_rights = allow ? rights : null;
        target.rank = rank;
        host.participants.put(userId, target);
    }
}
