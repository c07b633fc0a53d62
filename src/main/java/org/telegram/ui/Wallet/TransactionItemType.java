/*
 * List view type for wallet transactions, registered with ViewTypeBase in the static initializer.
 * It creates TransactionView rows and binds each one from the item's walletTransaction and
 * TransactionExtra. For the list differ it supplies two checks: identity through
 * walletTransaction.equals and content sameness through sameTransaction. An item whose value is
 * not a walletTransaction never matches anything.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.ListItem;
import org.telegram.ui.Components.ItemCallback;
import org.telegram.ui.Components.ItemPayload;
import org.telegram.ui.Components.ParentView;
import org.telegram.ui.Components.ViewTypeBase;
import org.telegram.ui.ActionBar.ActionBarFragment;

public final class TransactionItemType extends ViewTypeBase {
	public static final int viewType;

	static {
		viewType = 0;
		// Registration runs when the class is first initialized, so ViewTypeBase knows this type
		// only after the class has been loaded.
		ViewTypeBase.register(new TransactionItemType());
	}

	public TransactionItemType() {
		super();
	}

	@Override
	public final boolean areContentsTheSame(ListItem item, ListItem other) {
		Object value = item.value;
		if(value instanceof TL_wallet.walletTransaction) {
			Object otherValue = other.value;
			if(otherValue instanceof TL_wallet.walletTransaction) {
				return TransactionItemType.sameTransaction((TL_wallet.walletTransaction) value, (TL_wallet.walletTransaction) otherValue);
			}
		}

		return false;
	}

	/**
	 * Item identity uses equals: the same logical time and hash, so a reloaded transaction stays
	 * one item.
	 */
	@Override
	public final boolean areItemsTheSame(ListItem item, ListItem other) {
		Object value = item.value;
		if(value instanceof TL_wallet.walletTransaction) {
			Object otherValue = other.value;
			if(otherValue instanceof TL_wallet.walletTransaction) {
				return ((TL_wallet.walletTransaction) value).equals(otherValue);
			}
		}

		return false;
	}

	@Override
	public final void bindView(View view, ListItem item, boolean divider, ItemPayload payload, ItemCallback callback) {
		((TransactionView) view).bind((TL_wallet.walletTransaction) item.value, (TransactionExtra) item.extra, divider);
	}

	@Override
	public final View createView(Context context, ParentView parent, int account, ActionBarFragment resourcesProvider) {
		return new TransactionView(account, context, resourcesProvider);
	}

	@Override
	public final boolean isFullWidth() {
		return true;
	}

	/**
	 * True when the unwrapped transactions are the same object, or when
	 * WalletManager.isSameTransaction accepts either the original pair or the unwrapped pair. For
	 * example, a WrappedTransaction around t compared with t itself passes the first test.
	 */
	public static boolean sameTransaction(TL_wallet.walletTransaction transaction, TL_wallet.walletTransaction other) {
		// Wrapped transactions are compared by the transaction they wrap
		TL_wallet.walletTransaction unwrapped;
		if(transaction instanceof WrappedTransaction) {
			unwrapped = ((WrappedTransaction) transaction).transaction;
		}
		else {
			unwrapped = transaction;
		}

		TL_wallet.walletTransaction otherUnwrapped;
		if(other instanceof WrappedTransaction) {
			otherUnwrapped = ((WrappedTransaction) other).transaction;
		}
		else {
			otherUnwrapped = other;
		}

		return (unwrapped == otherUnwrapped) || WalletManager.isSameTransaction(transaction, other) || WalletManager.isSameTransaction(unwrapped, otherUnwrapped);
	}
}
