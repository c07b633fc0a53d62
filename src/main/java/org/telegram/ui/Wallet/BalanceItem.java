package org.telegram.ui.Wallet;

/** One outgoing item of a transfer: where to, how much (nanotons), and what goes with it. */
public final class BalanceItem {
    public String address;
    public Object detail;
    public Object extra;
    public long amount;
}
