package org.telegram.ui.Wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.CheckCell;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import buttons.ActionButton;
import shared.CommentEditText;

/** Wallet dialogs: their buttons, the confirmation sheets and the TON Connect session helpers. */
@RunWith(RobolectricTestRunner.class)
public class WalletSheetsTest {
    LaunchActivity activity;
    final int[] done = {0};

    @Before
    public void start() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Every view under the root, depth first. */
    static ArrayList<View> views(View root, ArrayList<View> out) {
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    static TextView text(View root, String text) {
        for (View view : views(root, new ArrayList<>())) {
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
                return (TextView) view;
            }
        }
        return null;
    }

    @Test
    public void resetDialogWipesUnusedWalletAndOpensAuth() {
        WalletManager manager = WalletManager.getInstance(0);
        activity.presentFragment(new BaseFragment());
        WalletSettingsActivity settings = new WalletSettingsActivity();
        activity.presentFragment(settings);
        manager.secureStorage.write(new byte[]{1});
        new DialogActionListener(settings, true, manager, 0).onClick(null, 0);
        assertNotNull(manager.secureStorage.read());
        new DialogActionListener(settings, false, manager, 0).onClick(null, 0);
        assertNull(manager.secureStorage.read());
        WalletAuth auth = (WalletAuth) LaunchActivity.getLastFragment();
        assertEquals(8, auth.mode.mode);
    }

    @Test
    public void disableBackupNeedsTheStoredSecret() {
        WalletManager manager = WalletManager.getInstance(1);
        WalletSettingsActivity settings = new WalletSettingsActivity();
        ActionDialog dialog = new ActionDialog(activity);
        new DialogActionListener(settings, manager, new WalletAccount()).onClick(dialog, -1);
        assertTrue(settings.backupEnabled);
        assertNotNull(text(activity.container, "SECRET_NOT_FOUND"));
        manager.secureStorage.write(new byte[]{7});
        new DialogActionListener(settings, manager, new WalletAccount()).onClick(dialog, -1);
        assertFalse(settings.backupEnabled);
        assertFalse(dialog.getButtonLoading(-1, true, true).loading);
    }

    @Test
    public void commentDialogRefusesOver960BytesAndStoresTrimmedComment() {
        TransferScreen screen = new TransferScreen();
        screen.commentView = new TextView(activity);
        CommentEditText input = new CommentEditText(activity);
        CheckCell check = new CheckCell(activity);
        ActionDialog dialog = new ActionDialog(activity);
        dialog.show();
        char[] euros = new char[321];
        Arrays.fill(euros, '€');
        input.setText(new String(euros));
        new DialogActionListener(screen, input, check, 2).onClick(dialog, -1);
        assertEquals(-2f, screen.shakeDirection, 0);
        assertTrue(dialog.isShowing());
        input.setText(new String(euros, 0, 320));
        new DialogActionListener(screen, input, check, 2).onClick(dialog, -1);
        assertEquals(new String(euros, 0, 320), screen.comment);
        assertTrue(screen.commentOptionOff);
        assertEquals(View.VISIBLE, screen.commentView.getVisibility());
        assertFalse(dialog.isShowing());
        input.setText("  ");
        new DialogActionListener(screen, input, check, 2).onClick(dialog, -1);
        assertNull(screen.comment);
        assertEquals(View.GONE, screen.commentView.getVisibility());
    }

    @Test
    public void sheetButtonsCloseTheirSheets() {
        AddressSheet[] sheets = {new AddressSheet(activity)};
        TL_wallet.walletTransactionPeerAddress address = new TL_wallet.walletTransactionPeerAddress();
        address.address = "EQaddr";
        sheets[0].show();
        new DialogDismisser(sheets, address, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheets[0].isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("EQaddr", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        WalletDialogRef[] dialogs = {new WalletDialogRef(activity)};
        dialogs[0].show();
        new DismissClickListener(dialogs, 0).onClick(null);
        assertFalse(dialogs[0].isShowing());
    }

    @Test
    public void textPayloadSheetWaitsBeforeConfirmAndCancelEndsIt() throws Exception {
        TLRPC.User user = new TLRPC.User();
        user.first_name = "Bob";
        user.username = "bob";
        WalletDialogs.showTextPayload(activity, 0, user, new JSONObject().put("type", "text").put("text", "hi"), "key", new byte[1], null, () -> done[0]++);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        View root = sheet.container;
        assertNotNull(text(root, "@bob"));
        assertEquals(Typeface.MONOSPACE, text(root, "hi").getTypeface());
        ActionButton confirm = (ActionButton) ((ViewGroup) ((ViewGroup) sheet.container.getChildAt(1)).getChildAt(1)).getChildAt(1);
        sheet.cancel();
        assertTrue(sheet.isShowing());
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(confirm.isEnabled());
        ((ViewGroup) confirm.getParent()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(1, done[0]);
    }

    @Test
    public void balanceSheetEnablesConfirmOnlyWithEnoughBalance() {
        WalletManager manager = WalletManager.getInstance(3);
        manager.usdRate = 2;
        WalletBalance balance = new WalletBalance();
        BalanceItem item = new BalanceItem();
        item.address = "EQabcd";
        item.amount = balance.amount = 1_500_000_000L;
        balance.items.add(item);
        WalletDialogs.showBalanceDialog(activity, 3, new TLRPC.User(), balance, "key", new byte[1], null, () -> done[0]++);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(text(sheet.container, "EQa\nbcd"));
        assertNotNull(text(sheet.container, "1.5"));
        assertNotNull(text(sheet.container, "$3.00"));
        assertNotNull(text(sheet.container, "-1.5"));
        ViewGroup buttons = (ViewGroup) ((ViewGroup) sheet.container.getChildAt(1)).getChildAt(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(buttons.getChildAt(1).isEnabled());
        manager.balance = 2_000_000_000L;
        NotificationCenter.getInstance(3).postNotificationName(NotificationCenter.balanceUpdated);
        assertTrue(buttons.getChildAt(1).isEnabled());
        assertNotNull(text(sheet.container, "2"));
        buttons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        manager.balance = 0;
        NotificationCenter.getInstance(3).postNotificationName(NotificationCenter.balanceUpdated);
        assertTrue(buttons.getChildAt(1).isEnabled());
        assertEquals(1, done[0]);
    }

    @Test
    public void connectSessionsAreRandomAndStateInitComesFromTheEngine() {
        TL_wallet.tonConnectSession a = WalletDialogs.createConnectSession();
        assertTrue(a.dapp_client_id.matches("[0-9a-f]{64}"));
        assertEquals(32, a.nonce.length);
        assertNotEquals(a.dapp_client_id, WalletDialogs.createConnectSession().dapp_client_id);
        EventBus engine = new EventBus(new byte[0]);
        assertEquals(32, WalletDialogs.fetchWalletStateInit(engine, "key", new byte[]{1}).length);
        engine.close();
        assertNull(WalletDialogs.fetchWalletStateInit(engine, "key", new byte[]{1}));
    }
}
