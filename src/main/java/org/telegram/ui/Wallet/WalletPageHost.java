package org.telegram.ui.Wallet;

/** The wallet screen part that holds its current page, null until shown. */
public final class WalletPageHost {
    public NftPage page;
}
