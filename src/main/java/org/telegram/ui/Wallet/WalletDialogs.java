/*
 * Builds and shows the wallet's bottom-sheet dialogs. showTextPayload and showBalanceDialog each
 * assemble a sheet from a user header, a scrollable card and a two-button row. Each wraps the
 * sheet and the caller's PayloadCallback in a DialogController, wires the buttons to click
 * listeners and hands off to showDialog, which sets the sheet's flags and listeners and shows it.
 * The TON Connect helpers create a session with a random client id and nonce, and use such a
 * session to ask WalletEngine2 for the wallet's state init.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.twobytes.android.R;

import buttons.ActionButton;

import layout.LayoutBuilder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.ButtonFactory;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.AvatarView;
import org.telegram.ui.Components.BalanceView;
import org.telegram.ui.Components.ListenerRunnable;
import org.telegram.ui.ActionBar.ActionBarFragment;
import org.telegram.ui.ActionBar.BackgroundState;
import org.telegram.ui.ActionBar.ThemeColors;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.BalanceRunnable;
import org.telegram.ui.DelayedAction;
import org.telegram.ui.DialogListener;

public abstract class WalletDialogs {
	public static final ArrayList pending;

	static {
		pending = new ArrayList<>();
	}

	public static void addUserHeader(Context context, LinearLayout layout, TLRPC.User user, CharSequence title, ActionBarFragment resourcesProvider) {
		AvatarView avatarView = new AvatarView(context);
		// A 38 dp corner radius on a 76 dp view draws the avatar as a circle.
		avatarView.setRoundRadius(AndroidUtilities.dp(38.0F));
		AvatarDrawable avatarDrawable = new AvatarDrawable((ActionBarFragment) null);
		avatarDrawable.setInfo(user);
		avatarView.bind(user, avatarDrawable);
		layout.addView(avatarView, LayoutBuilder.frame(76, 76, Gravity.CENTER_HORIZONTAL, 0, 24, 0, 0));
		TextView titleView = WalletViews.createTitle(20, context, title, resourcesProvider);
		titleView.setTypeface(AndroidUtilities.getTypeface());
		layout.addView(titleView, LayoutBuilder.linear(24.0F, 12.0F, 24.0F, 0.0F, -1, -2));
		String username = UserHelper.username(user);
		if(TextUtils.isEmpty(username)) {
			layout.addView(new View(context), LayoutBuilder.sized(-1, 12));
		}
		else {
			layout.addView(WalletViews.createSubtitle(context, "@" + username, resourcesProvider), LayoutBuilder.frame(-2, -2, Gravity.CENTER_HORIZONTAL, 36, 6, 36, 12));
		}
	}

	/**
	 * Marks the sheet not dismissible, then attaches a DialogListener for state changes and a
	 * DialogDismissListener for dismissal. Both are set before show() so that the first events
	 * reach the controller. 700 ms after showing, a DelayedAction holding the controller and
	 * dialog runs on the UI thread.
	 */
	public static void showDialog(BottomSheetDialog dialog, DialogController controller) {
		dialog.dismissible = false;
		dialog.stateListener = new DialogListener(controller, 3);
		dialog.setOnDismissListener(new DialogDismissListener(controller, 0));
		dialog.show();
		AndroidUtilities.runOnUIThreadDelayed(new DelayedAction(18, controller, dialog), 700L);
	}

	/**
	 * Confirmation sheet for a payload from a user. When the payload's "type" is "text", the card
	 * shows its "text" field in monospace with a hint below; any other type shows a fixed resource
	 * string instead. Confirm goes to PayClickListener with the wallet key and key bytes, and
	 * cancel goes to ModeClickListener kind 1.
	 */
	public static void showTextPayload(Context context, int account, TLRPC.User user, JSONObject payload, String walletKey, byte[] keyBytes, ActionBarFragment resourcesProvider, PayloadCallback callback) {
		WalletManager manager = WalletManager.getInstance(account);
		boolean isText = "text".equals(payload.optString("type"));
		BottomSheetDialog dialog = new BottomSheetDialog(context, resourcesProvider);
		dialog.setContentBackground(ThemeColors.colorFor(ThemeColors.keyDialogBackground, resourcesProvider));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		WalletDialogs.addUserHeader(context, layout, user, AppConfig.formatString(null, null, 2131743151, UserHelper.displayName(user)), resourcesProvider);
		LinearLayout payloadCard = LayoutFactory.create(context, LinearLayout.VERTICAL);
		payloadCard.setPadding(AndroidUtilities.dp(20.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(20.0F), AndroidUtilities.dp(16.0F));
		int radius = AndroidUtilities.dp(16.0F);
		int backgroundKey = ThemeColors.keyCardBackground;
		ShapeDrawable background = ThemeColors.createRoundDrawable(radius, ThemeColors.colorFor(backgroundKey, resourcesProvider));
		BackgroundState backgroundState = ThemeUtils.createState(backgroundKey);
		payloadCard.setBackground(background);
		ThemeUtils.applyBackground(payloadCard, background, backgroundState, null, resourcesProvider);

		TextView labelView = WalletViews.createTitle(14, context, AppConfig.getString(isText ? 2131742965 : 2131743139, null), resourcesProvider);
		labelView.setGravity(Gravity.LEFT);
		labelView.setTypeface(AndroidUtilities.getTypeface());
		ThemeUtils.setTextColor(labelView, isText ? ThemeColors.keyPrimaryText : ThemeColors.keySecondaryText, resourcesProvider);
		payloadCard.addView(labelView, LayoutBuilder.linear(0.0F, 0.0F, 0.0F, isText ? 12.0F : 4.0F, -1, -2));
		// optString does not throw on a missing key, so a text payload without a "text" field
		// still builds.
		TextView contentView = WalletViews.createTitle(isText ? 14 : 16, context, isText ? payload.optString("text") : AppConfig.getString(2131743138, null), resourcesProvider);
		contentView.setGravity(Gravity.LEFT);
		if(isText) {
			contentView.setTypeface(Typeface.MONOSPACE);
		}

		payloadCard.addView(contentView, LayoutBuilder.sized(-1, -2));
		ScrollView scrollView = new MaxHeightScrollView(context, 320);
		scrollView.addView(payloadCard);
		layout.addView(scrollView, LayoutBuilder.linear(12.0F, 4.0F, 12.0F, 0.0F, -1, -2));
		SheetContent sheetContent = new SheetContent(context);
		sheetContent.getContent().addView(layout, LayoutBuilder.centered(-2.0F, -1));
		dialog.setSheetContent(sheetContent);
		LinearLayout bottomLayout = LayoutFactory.create(context, LinearLayout.VERTICAL);
		if(isText) {
			TextView hintView = WalletViews.createTitle(14, context, AppConfig.getString(2131742984, null), resourcesProvider);
			hintView.setGravity(Gravity.LEFT);
			ThemeUtils.setTextColor(hintView, ThemeColors.keyHint, resourcesProvider);
			bottomLayout.addView(hintView, LayoutBuilder.linear(36.0F, 12.0F, 36.0F, 0.0F, -1, -2));
		}

		LinearLayout buttonsLayout = new LinearLayout(context);
		buttonsLayout.setPadding(AndroidUtilities.dp(16.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(16.0F));
		ActionButton cancelButton = new ActionButton(context, resourcesProvider, true);
		cancelButton.setRoundRadius(24);
		cancelButton.applyStyle();
		cancelButton.setText(AppConfig.getString(2131752589, null));
		ActionButton confirmButton = ButtonFactory.createRoundButton(24, context, resourcesProvider, true);
		confirmButton.setText(AppConfig.getString(2131742967, null));
		buttonsLayout.addView(cancelButton, LayoutBuilder.weighted(1.0F, 0, 44, 0, 6, 0));
		buttonsLayout.addView(confirmButton, LayoutBuilder.weighted(1.0F, 0, 44, 6, 0, 0));
		bottomLayout.addView(buttonsLayout);
		dialog.setButtons(bottomLayout);
		DialogController controller = new DialogController(dialog, callback);
		// The same ButtonStateRunnable becomes the controller's primaryAction and is passed to
		// PayClickListener, so the two share one instance.
		ButtonStateRunnable updateButtons = new ButtonStateRunnable(controller, confirmButton, cancelButton, 9);
		controller.primaryAction = updateButtons;
		cancelButton.setOnClickListener(new ModeClickListener(controller, 1));
		confirmButton.setOnClickListener(new PayClickListener(account, walletKey, payload, user, resourcesProvider, updateButtons, manager, controller, dialog, confirmButton, keyBytes));
		WalletDialogs.showDialog(dialog, controller);
		// Runs the button-state runnable once right after showing, before any click or controller
		// call.
		updateButtons.run();
	}

	/**
	 * Transfer sheet for a balance. The card shows the first item's address, the total amount and
	 * its USD value, and the list gets one row per BalanceItem with its shortened address and
	 * negated amount. balance.items must hold at least one item, since get(0) throws on an empty
	 * list.
	 */
	public static void showBalanceDialog(Context context, int account, TLRPC.User user, WalletBalance balance, String walletKey, byte[] keyBytes, ActionBarFragment resourcesProvider, PayloadCallback callback) {
		WalletManager manager = WalletManager.getInstance(account);
		BottomSheetDialog dialog = new BottomSheetDialog(context, resourcesProvider);
		dialog.setContentBackground(ThemeColors.colorFor(ThemeColors.keyDialogBackground, resourcesProvider));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		WalletDialogs.addUserHeader(context, layout, user, AppConfig.formatString(null, null, 2131743150, UserHelper.displayName(user)), resourcesProvider);
		WalletCardView cardView = new WalletCardView(context, R.drawable.wallet_card_info, 24);
		cardView.getCardHolderView().setMaxLines(2);
		cardView.getCardHolderView().setSingleLine(false);
		List<BalanceItem> items = balance.items;
		cardView.setCardHolder(WalletAddressView.formatAddress(items.get(0).address));
		BalanceView balanceView = cardView.getBalanceView();
		long amount = balance.amount;
		balanceView.setText(WalletViews.formatBalance(amount));
		cardView.getUsdBalanceView().setText(manager.formatUsd(amount, false));
		layout.addView(cardView, LayoutBuilder.sized(-1, -2));
		ViewGroup group = WalletViews.createGroup(context, AppConfig.getString(2131743162, null), resourcesProvider);
		for(BalanceItem item : items) {
			// A row whose item has a detail but no extra gets one title string; every other row
			// gets the second.
			String title = AppConfig.getString(item.detail != null && item.extra == null ? 2131743108 : 2131742936, null);
			String subtitle = AppConfig.formatString(null, null, 2131742931, WalletViews.shortenAddress(item.address));
			// Amounts are shown negated: an item amount of 5 is formatted from -5.
			String delta = WalletViews.formatDelta(-item.amount);
			group.addView(WalletViews.createLineItem(context, title, subtitle, delta, item.extra, resourcesProvider), LayoutBuilder.sized(-1, -2));
		}

		ScrollView scrollView = new MaxHeightScrollView(context, 240);
		scrollView.addView(group);
		layout.addView(scrollView, LayoutBuilder.linear(12.0F, 6.0F, 12.0F, 0.0F, -1, -2));
		SheetContent sheetContent = new SheetContent(context);
		sheetContent.getContent().addView(layout, LayoutBuilder.centered(-2.0F, -1));
		dialog.setSheetContent(sheetContent);
		LinearLayout bottomLayout = LayoutFactory.create(context, LinearLayout.VERTICAL);
		TextView statusView = WalletViews.createTitle(14, context, null, resourcesProvider);
		ThemeUtils.setTextColor(statusView, ThemeColors.keyHint, resourcesProvider);
		bottomLayout.addView(statusView, LayoutBuilder.linear(20.0F, 16.0F, 20.0F, 16.0F, -1, -2));
		LinearLayout buttonsLayout = new LinearLayout(context);
		buttonsLayout.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(16.0F));
		ActionButton cancelButton = new ActionButton(context, resourcesProvider, true);
		cancelButton.setRoundRadius(24);
		cancelButton.applyStyle();
		cancelButton.setText(AppConfig.getString(2131743098, null));
		buttonsLayout.addView(cancelButton, LayoutBuilder.weighted(1.0F, 0, 44, 0, 6, 0));
		ActionButton confirmButton = ButtonFactory.createRoundButton(24, context, resourcesProvider, true);
		confirmButton.setText(AppConfig.getString(2131743123, null));
		buttonsLayout.addView(confirmButton, LayoutBuilder.weighted(1.0F, 0, 44, 6, 0, 0));
		bottomLayout.addView(buttonsLayout);
		dialog.setButtons(bottomLayout);
		DialogController controller = new DialogController(dialog, callback);
		// state is a one-element array, so BalanceLoader, BalanceRunnable, BalanceListener and
		// TransferClickListener all read and write one shared int, which starts at 0.
		int[] state = new int[]{0};
		BalanceLoader updateButtons = new BalanceLoader(controller, confirmButton, state, cancelButton, 10);
		// refresh is also a one-element array. The listener holds the array, not the runnable, so
		// it uses whatever runnable the slot holds when a balance update arrives.
		Runnable[] refresh = new Runnable[] {new BalanceRunnable(controller, state, statusView, updateButtons, manager, balance, 13)};
		BalanceListener listener = new BalanceListener(state, manager, balance, refresh);
		// The observer is registered before the sheet is shown. The ListenerRunnable stored as
		// cancelAction holds the same account and listener.
		NotificationCenter.getInstance(account).addObserver(listener, NotificationCenter.balanceUpdated);
		controller.cancelAction = new ListenerRunnable(account, listener, 27);
		controller.primaryAction = updateButtons;
		cancelButton.setOnClickListener(new ModeClickListener(controller, 0));
		confirmButton.setOnClickListener(new TransferClickListener(controller, state, account, balance, manager, confirmButton, updateButtons, dialog, resourcesProvider, walletKey, keyBytes, user));
		WalletDialogs.showDialog(dialog, controller);
		// Runs the BalanceRunnable once after showing, without waiting for a balanceUpdated
		// notification.
		refresh[0].run();
	}

	/**
	 * Returns a session whose dapp_client_id is 32 SecureRandom bytes written as 64 lowercase hex
	 * characters, and whose nonce is 32 more random bytes; each call yields new values.
	 */
	public static TL_wallet.tonConnectSession createConnectSession() {
		TL_wallet.tonConnectSession session = new TL_wallet.tonConnectSession();
		byte[] clientId = new byte[32];
		SecureRandom random = Utilities.random;
		random.nextBytes(clientId);
		// Locale.ROOT keeps the lowercasing independent of the device locale.
		session.dapp_client_id = Utilities.bytesToHex(clientId).toLowerCase(Locale.ROOT);
		session.nonce = new byte[32];
		random.nextBytes(session.nonce);
		return session;
	}

	/**
	 * Builds a fresh session, asks tonConnectCrypto for {"account": true}, and returns the Base64
	 * (NO_WRAP) decoding of account.walletStateInit from the reply. Any exception along the way,
	 * such as a missing key or malformed Base64, is logged and yields null, so callers must handle
	 * null.
	 */
	public static byte[] fetchWalletStateInit(EventBus engine, String walletKey, byte[] keyBytes) {
		try {
			return Base64.decode(WalletEngine2.tonConnectCrypto(engine, WalletDialogs.createConnectSession(), walletKey, keyBytes, new JSONObject().put("account", true)).getJSONObject("account").getString("walletStateInit"), Base64.NO_WRAP);
		}
		catch(Exception e) {
			AppLog.logException(e);
			return null;
		}
	}
}
