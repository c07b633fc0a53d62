package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A posted selection of NFT item b on host c's page. */
public final class h5_2 {
    public final TL_wallet.nftItem b;
    public final WalletPageHost c;

    public h5_2(TL_wallet.nftItem item, WalletPageHost host) {
        this.b = item;
        this.c = host;
    }
}
