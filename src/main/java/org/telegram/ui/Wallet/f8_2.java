package org.telegram.ui.Wallet;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_wallet;

/** A wallet page listing NFT items; one can be selected and one opened. */
public final class f8_2 {
    public final ArrayList<TL_wallet.nftItem> items = new ArrayList<>();
    public boolean shown;
    public int selectedPosition = -1;
    public Object openedItem;

    /** The page is shown and can select. */
    public boolean A() {
        return shown;
    }

    /** Position of the item, -1 when not listed. */
    public int v(TL_wallet.nftItem item) {
        return items.indexOf(item);
    }

    public void c0(int position) {
        selectedPosition = position;
    }

    public void b0(Object item) {
        openedItem = item;
    }
}
