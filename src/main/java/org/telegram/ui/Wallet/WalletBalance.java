package org.telegram.ui.Wallet;

import java.util.ArrayList;
import java.util.List;

/** The items of a transfer and their total, in nanotons. */
public final class WalletBalance {
    public final List<BalanceItem> items = new ArrayList<>();
    public long amount;
}
