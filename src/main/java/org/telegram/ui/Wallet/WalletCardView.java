/*
 * A vertical card with three children stacked in order: holder text, balance and USD text. The
 * second constructor adds a background drawable and equal padding on all sides, and
 * setStickerStyle stores the style and requests a redraw.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BalanceView;

/** A wallet card: holder line, balance and its USD value; its sticker style can be set. */
public class WalletCardView extends LinearLayout {
    public final TextView cardHolderView;
    public final BalanceView balanceView;
    public final TextView usdBalanceView;
    public float[] stickerStyle;

    public WalletCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        cardHolderView = new TextView(context);
        balanceView = new BalanceView(context);
        usdBalanceView = new TextView(context);
        addView(cardHolderView);
        addView(balanceView);
        addView(usdBalanceView);
    }

    /** A card on the drawable, padded by padding dp. */
    public WalletCardView(Context context, int backgroundRes, int padding) {
        // Delegating first builds the three children before the background and padding are
        // applied.
        this(context);
        setBackgroundResource(backgroundRes);
        // The dp padding becomes pixels once; for example, 16 dp is 32 px at a density of 2.
        int px = AndroidUtilities.dp(padding);
        setPadding(px, px, px, px);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement stays plain LinearLayout measurement; subclasses can override this to change
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStickerStyle(float[] values) {
        stickerStyle = values;
        // invalidate schedules a redraw so the new style takes effect; the array is kept by
        // reference, not copied.
        invalidate();
    }

    public TextView getCardHolderView() {
        return cardHolderView;
    }

    public void setCardHolder(CharSequence text) {
        cardHolderView.setText(text);
    }

    public BalanceView getBalanceView() {
        return balanceView;
    }

    public TextView getUsdBalanceView() {
        return usdBalanceView;
    }
}
