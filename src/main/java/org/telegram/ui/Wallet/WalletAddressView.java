package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** The address fields of the send screen. */
public final class WalletAddressView extends LinearLayout {
    public final ArrayList<View> items = new ArrayList<>();

    public WalletAddressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The address on two lines of equal length. */
    public static CharSequence formatAddress(String address) {
        int half = (address.length() + 1) / 2;
        return address.substring(0, half) + "\n" + address.substring(half);
    }
}
