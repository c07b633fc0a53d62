package org.telegram.ui.Wallet;

/** What a transaction row shows besides the transaction. */
public final class TransactionExtra {
}
