package org.telegram.ui.Wallet;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_wallet;

/** A wallet page listing NFT items; one can be selected and one opened. */
public final class NftPage {
    public final ArrayList<TL_wallet.nftItem> items = new ArrayList<>();
    public boolean shown;
    public int selectedPosition = -1;
    public Object openedItem;

    /** The page is shown and can select. */
    public boolean isShown() {
        return shown;
    }

    /** Position of the item, -1 when not listed. */
    public int indexOf(TL_wallet.nftItem item) {
        return items.indexOf(item);
    }

    public void select(int position) {
        selectedPosition = position;
    }

    public void open(Object item) {
        openedItem = item;
    }
}
