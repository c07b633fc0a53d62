package org.telegram.ui.Wallet;

/** The wallet screen part that holds its current page (k0), null until shown. */
public final class WalletPageHost {
    public f8_2 k0;
}
