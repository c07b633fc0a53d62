package org.telegram.ui;

import java.util.HashMap;

/** A chat's admin list: participants by user id. */
public final class AdminRightsHost {

    public final HashMap<Long, AdminRightsTarget> participants = new HashMap<>();
}
