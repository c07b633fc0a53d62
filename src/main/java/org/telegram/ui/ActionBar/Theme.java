package org.telegram.ui.ActionBar;

import org.telegram.tgnet.TLRPC;

/**
 * One theme; remote is its copy on the server, if any.
 */
public final class Theme {

    public TLRPC.TL_theme remote;
}
