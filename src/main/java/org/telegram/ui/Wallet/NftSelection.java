package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A posted selection of an NFT item on its host's page. */
public final class NftSelection {
    public final TL_wallet.nftItem item;
    public final WalletPageHost host;

    public NftSelection(TL_wallet.nftItem item, WalletPageHost host) {
        this.item = item;
        this.host = host;
    }
}
