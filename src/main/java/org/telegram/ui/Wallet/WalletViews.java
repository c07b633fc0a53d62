/*
 * Holds one wallet account's TON Connect sessions and a loading flag, and builds the plain
 * TextView and LinearLayout pieces that wallet sheets are made from. The connections manager is
 * taken for the wallet manager's account at construction and supplies server time for request
 * expiry. Amount formatting works on nanoton longs by moving the decimal point nine places. The
 * subtitle, group and line-item builders all go through createTitle, so each text is a
 * horizontally centered TextView at the given size.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.telegram.messenger.BooleanCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** The wallet's TON Connect state and the views its sheets are made of. Amounts are nanotons. */
public final class WalletViews {
    public final WalletManager walletManager;
    public final ConnectionsManager connectionsManager;
    public final ArrayList<TL_wallet.tonConnectSession> sessions = new ArrayList<>();
    public boolean loading;

    public WalletViews(WalletManager walletManager) {
        this.walletManager = walletManager;
        this.connectionsManager = ConnectionsManager.getInstance(walletManager.currentAccount);
    }

    /**
     * Joins the method name and the error text; a null error means no reply came, giving e.g.
     * "send: no response".
     */
    public static String describeError(TLRPC.TL_error error, String method) {
        return method + ": " + (error == null ? "no response" : error.text);
    }

    public boolean isExpired(PendingRequest request) {
        // Compares with server time from the connections manager, not the device clock, so a
        // request whose expires equals the current time already counts as expired.
        return request.expires <= connectionsManager.getCurrentTime();
    }

    /** The request was made for the wallet that is open now. */
    public boolean isCurrent(PendingRequest request) {
        // A request with no address never matches, even if the manager's address is also null.
        return request.address != null && request.address.equals(walletManager.getAddress());
    }

    /** Forgets the closed session; the callback gets null (no error). */
    public void onSessionClosed(int msgId, long sessionId, BooleanCallback callback) {
        // Walks backwards so a removal does not shift entries still to be checked; every session
        // with this id is removed, not only the first.
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (sessions.get(i).id == sessionId) {
                sessions.remove(i);
            }
        }
        callback.onResult(null);
    }

    public static TextView createTitle(int textSize, Context context, CharSequence text, ActionBarFragment resourcesProvider) {
        TextView view = new TextView(context);
        view.setTextSize(textSize);
        view.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        view.setText(text);
        return view;
    }

    public static View createSubtitle(Context context, String text, ActionBarFragment resourcesProvider) {
        return createTitle(14, context, text, resourcesProvider);
    }

    /** 1500000000 gives "1.5". */
    public static CharSequence formatBalance(long amount) {
        // Scale 9 moves the point nine digits left, and toPlainString avoids exponent form, so
        // 10000000000 gives "10" where toString would give "1E+1".
        return BigDecimal.valueOf(amount, 9).stripTrailingZeros().toPlainString();
    }

    /** -500000000 gives "-0.5", 500000000 "+0.5". */
    public static String formatDelta(long amount) {
        // Zero is not negative and so takes the plus sign.
        return (amount < 0 ? "-" : "+") + formatBalance(Math.abs(amount));
    }

    /** Long addresses keep their first and last 4 characters. */
    public static String shortenAddress(String address) {
        // Strings of up to 10 characters come back whole; an 11-character one keeps 4 characters
        // on each side of the ellipsis, so 9 are left.
        return address.length() <= 10 ? address : address.substring(0, 4) + "…" + address.substring(address.length() - 4);
    }

    public static ViewGroup createGroup(Context context, String title, ActionBarFragment resourcesProvider) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.addView(createTitle(14, context, title, resourcesProvider));
        return group;
    }

    public static View createLineItem(Context context, String title, String subtitle, String delta, Object extra, ActionBarFragment resourcesProvider) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(createTitle(16, context, title, resourcesProvider));
        texts.addView(createTitle(13, context, subtitle, resourcesProvider));
        // Zero width with weight 1 lets the text column take all the width that the delta text on
        // the right leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(createTitle(16, context, delta, resourcesProvider));
        return row;
    }
}
