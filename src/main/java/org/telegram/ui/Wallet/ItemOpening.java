package org.telegram.ui.Wallet;

/** A posted opening of an item on its host's page. */
public final class ItemOpening {
    public final Object item;
    public final WalletPageHost host;

    public ItemOpening(Object item, WalletPageHost host) {
        this.item = item;
        this.host = host;
    }
}
