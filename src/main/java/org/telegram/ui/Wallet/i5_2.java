package org.telegram.ui.Wallet;

/** A posted opening of item a on host b's page. */
public final class i5_2 {
    public final Object a;
    public final WalletPageHost b;

    public i5_2(Object item, WalletPageHost host) {
        this.a = item;
        this.b = host;
    }
}
