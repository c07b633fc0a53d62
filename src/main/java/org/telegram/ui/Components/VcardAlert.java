package org.telegram.ui.Components;

import java.util.ArrayList;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** The shared-contact sheet: its rows are the header, the phones, then the other fields. */
public final class VcardAlert {
    public static int listBackground = 5;
    public final ArrayList<Object> otherItems = new ArrayList<>();
    public final ArrayList<Object> phoneItems = new ArrayList<>();
    public ActionBarFragment themeProvider;
    public boolean viewOnly;
    public TLRPC.User user;
    public int account, phoneStart, phoneEnd, otherStart, rowCount;
}
