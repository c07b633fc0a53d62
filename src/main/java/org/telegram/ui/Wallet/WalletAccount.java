package org.telegram.ui.Wallet;

/** One wallet of the account. */
public final class WalletAccount {
    public String address;
    public byte[] keyData;
}
