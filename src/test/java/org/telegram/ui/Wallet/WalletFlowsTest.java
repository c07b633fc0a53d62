/*
 * Tests wallet listeners, callbacks, storage and custom views against a live LaunchActivity built
 * for each test instance. Callbacks add their results to the shared got list, and most tests
 * compare its string form at the end, so the order of additions matters. settle waits for the
 * global and then the stage queue to reach a posted latch and then runs due main-looper tasks;
 * idle moves the main-looper clock ahead; sent reads the requests recorded for an account; find
 * searches a view tree for exact text.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.*;
import org.telegram.tgnet.*;
import org.telegram.tgnet.tl.*;
import org.telegram.ui.*;
import org.telegram.ui.ActionBar.*;
import org.telegram.ui.Cells.CheckCell;
import org.telegram.ui.Components.*;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import java.time.Duration;

import app.dispatch4.ActivityHost;
import dialogs.DialogHost;
import loading.LoadingState;
import sending.SendController;
import shared.CommentEditText;

/** The jobs of the wallet's dialogs, sheets, requests, storage, rows and views. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowsTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    final ArrayList<Object> got = new ArrayList<>();
    final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /**
     * Each latch runs only after the tasks posted ahead of it; the global queue is drained first
     * so that work it posts to the stage queue is caught, and the await fails the test after 10
     * seconds.
     */
    static void settle() throws InterruptedException {
        for (DispatchQueue queue : new DispatchQueue[]{Utilities.globalQueue, Utilities.stageQueue}) {
            CountDownLatch done = new CountDownLatch(1);
            queue.postRunnable(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        idle(0);
    }

    static ArrayList<TLObject> sent(int account) {
        return ConnectionsManager.getInstance(account).sentRequests;
    }

    /**
     * Returns the first depth-first match; String.valueOf turns null text into "null", so a null
     * label can never match a real string.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    boolean shown(String text) {
        return find(activity.container, text) != null;
    }

    /**
     * Runs main-looper tasks that are due within the given time, moving the paused clock ahead by
     * that amount.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void resetAndBackupDialogs() throws Exception {
        WalletManager manager = WalletManager.getInstance(0);
        activity.presentFragment(new BaseFragment());
        WalletSettingsActivity settings = new WalletSettingsActivity();
        activity.presentFragment(settings);
        View settingsView = activity.container.getChildAt(0);
        // Seeds one byte into secure storage so the test can see whether a reset keeps or replaces
        // it.
        manager.secureStorage.write(new byte[]{1});
        // The true form opens an auth screen with mode 8; backing out returns to the same settings
        // view and leaves the stored byte as it was.
        new DialogActionListener(settings, true, manager, 0).onClick(null, 0);
        assertEquals(8, ((WalletAuth) LaunchActivity.getLastFragment()).mode.mode);
        activity.onBackPressed();
        settle();
        assertSame(settingsView, activity.container.getChildAt(0));
        assertArrayEquals(new byte[]{1}, manager.secureStorage.read());
        // The false form clears storage at once, and after settle a new 32-byte secret is stored
        // and settings is on top again.
        new DialogActionListener(settings, false, manager, 0).onClick(null, 0);
        assertNull(manager.secureStorage.read());
        settle();
        assertSame(settings, LaunchActivity.getLastFragment());
        assertEquals(32, manager.secureStorage.read().length);
        WalletAccount entry = new WalletAccount();
        entry.address = manager.address;
        ActionDialog dialog = new ActionDialog(activity);
        // Account 1's manager has no secret for this address, so the error text is shown and
        // backup stays on.
        new DialogActionListener(settings, WalletManager.getInstance(1), entry).onClick(dialog, -1);
        assertTrue(settings.backupEnabled && shown("SECRET_NOT_FOUND"));
        // With the right manager, backup turns off, the dialog button stops loading and the backup
        // preference for the address becomes false.
        new DialogActionListener(settings, manager, entry).onClick(dialog, -1);
        assertFalse(settings.backupEnabled || dialog.getButtonLoading(-1, true, true).loading);
        assertFalse(manager.preferences.getBoolean("backup_" + manager.address, true));
    }

    @Test
    public void commentDialogLimitsBytes() {
        TransferScreen screen = new TransferScreen();
        screen.commentView = new TextView(activity);
        CommentEditText input = new CommentEditText(activity);
        ActionDialog dialog = new ActionDialog(activity);
        dialog.show();
        // Each euro sign is 3 bytes in UTF-8, so 321 of them make 963 bytes, which is rejected,
        // while 320 make 960 bytes, which is accepted.
        String euros = new String(new char[321]).replace('\0', '€');
        for (String text : new String[]{euros, euros.substring(1), "  "}) {
            input.setText(text);
            // The rejected text leaves the dialog open with no comment; the accepted one closes it
            // and sets a 320-char comment; blank text gives no comment and hides the comment view
            // (visibility 8).
            new DialogActionListener(screen, input, new CheckCell(activity), 2).onClick(dialog, -1);
            got.add(screen.shakeDirection + " " + dialog.isShowing() + " " + (screen.comment == null ? null : screen.comment.length()) + " " + screen.commentView.getVisibility());
            // An accepted comment closes the dialog, so it is shown again before the next input.
            dialog.show();
        }
        assertEquals("[-2.0 true null 0, -2.0 false 320 0, -2.0 false null 8]", got.toString());
        // Ending on a blank comment sets the comment option off.
        assertTrue(screen.commentOptionOff);
    }

    @Test
    public void sheetButtonsClose() {
        AddressSheet[] sheets = {new AddressSheet(activity)};
        TL_wallet.walletTransactionPeerAddress address = new TL_wallet.walletTransactionPeerAddress();
        address.address = "EQaddr";
        sheets[0].show();
        // Index 0 copies the address to the clipboard and closes the sheet; idle runs the work
        // posted to the main looper.
        new DialogDismisser(sheets, address, 0).run();
        idle(0);
        assertEquals("EQaddr", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        WalletDialogRef[] dialogs = {new WalletDialogRef(activity)};
        dialogs[0].show();
        // The click closes the dialog at index 0 of the array.
        new DismissClickListener(dialogs, 0).onClick(null);
        assertFalse(sheets[0].isShowing() || dialogs[0].isShowing());
    }

    @Test
    public void textPayloadSheet() throws Exception {
        TLRPC.User user = new TLRPC.User();
        user.username = "bob";
        WalletDialogs.showTextPayload(activity, 18, user, new JSONObject().put("type", "text").put("text", "hi"), "key", new byte[1], null, () -> got.add(1));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(sheet.container, "@bob"));
        // The payload text is shown in a monospace typeface, and the sender's username is shown
        // with an @ in front.
        assertEquals(Typeface.MONOSPACE, find(sheet.container, "hi").getTypeface());
        // The buttons row is the second child of the sheet's second child, and index 1 in that row
        // is the confirm button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) sheet.container.getChildAt(1)).getChildAt(1);
        // Right after showing, the confirm button is disabled; this cancel does not close the
        // sheet, which is still showing after the delay.
        sheet.cancel();
        assertFalse(buttons.getChildAt(1).isEnabled());
        // After 700 ms the confirm button becomes enabled.
        idle(700);
        assertTrue(buttons.getChildAt(1).isEnabled() && sheet.isShowing());
        ConnectionsManager.getInstance(18).registerAnswer(TL_wallet.sendSignedPayload.class, request -> new TLRPC.TL_boolTrue());
        // Confirm signs the payload with a 32-byte signature, sends it, closes the sheet and runs
        // the done callback once.
        buttons.getChildAt(1).performClick();
        settle();
        TL_wallet.sendSignedPayload signed = (TL_wallet.sendSignedPayload) sent(18).get(0);
        assertEquals("hi", new JSONObject(signed.payload).getString("text"));
        assertEquals(32, signed.signature.length);
        assertFalse(sheet.isShowing());
        assertEquals("[1]", got.toString());
    }

    @Test
    public void balanceSheet() throws Exception {
        WalletManager manager = WalletManager.getInstance(19);
        // With 9 decimal places, 1_500_000_000 units show as 1.5, and at a rate of 2 that is
        // $3.00.
        manager.usdRate = 2;
        WalletBalance balance = new WalletBalance();
        BalanceItem item = new BalanceItem();
        item.address = "EQabcd";
        item.amount = balance.amount = 1_500_000_000L;
        balance.items.add(item);
        WalletDialogs.showBalanceDialog(activity, 19, new TLRPC.User(), balance, "key", new byte[1], null, () -> got.add(1));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The address is split over two lines, and the amount appears as 1.5 and as the outgoing
        // -1.5.
        for (String text : new String[]{"EQa\nbcd", "1.5", "$3.00", "-1.5"}) {
            assertNotNull(text, find(sheet.container, text));
        }
        View confirm = ((ViewGroup) ((ViewGroup) sheet.container.getChildAt(1)).getChildAt(1)).getChildAt(1);
        idle(700);
        // The manager's balance is not set, so it is below the amount and confirm stays disabled
        // after the delay.
        assertFalse(confirm.isEnabled());
        manager.balance = 2_000_000_000L;
        // The balance notification makes the sheet check again; 2_000_000_000 covers
        // 1_500_000_000, so confirm turns on.
        NotificationCenter.getInstance(19).postNotificationName(NotificationCenter.balanceUpdated);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        settle();
        // The transfer body starts with the item's address and its raw amount, then a newline.
        assertTrue(new String(((TL_wallet.sendTransfer) sent(19).get(0)).boc, "UTF-8").startsWith("EQabcd 1500000000\n"));
        assertFalse(sheet.isShowing());
        assertEquals("[1]", got.toString());
    }

    @Test
    public void connectSessionAndStateInit() {
        TL_wallet.tonConnectSession a = WalletDialogs.createConnectSession();
        // The client id is 64 lowercase hex digits and the nonce is 32 bytes.
        assertTrue(a.dapp_client_id.matches("[0-9a-f]{64}") && a.nonce.length == 32);
        EventBus engine = new EventBus(new byte[0]);
        assertEquals(32, WalletDialogs.fetchWalletStateInit(engine, "key", new byte[]{1}).length);
        engine.close();
        // Once the engine is closed, fetching the state init gives null instead of bytes.
        assertNull(WalletDialogs.fetchWalletStateInit(engine, "key", new byte[]{1}));
    }

    @Test
    public void claimAndDialogResult() throws Exception {
        WalletViews views = new WalletViews(WalletManager.getInstance(10));
        views.walletManager.address = "EQme";
        BaseFragment screen = new BaseFragment();
        activity.presentFragment(screen);
        PendingRequest pending = new PendingRequest();
        pending.session = WalletDialogs.createConnectSession();
        pending.msgId = 6;
        pending.address = "EQme";
        pending.expires = views.connectionsManager.getCurrentTime() + 60;
        // The true argument sends a declined claim for the pending session and message; the answer
        // bytes are filled in after settle.
        new ResultHandler(views, pending, new ErrorSink(0, screen, null), true, null).onResult(new byte[]{1});
        TL_wallet.tonConnectClaimRequest claim = (TL_wallet.tonConnectClaimRequest) sent(10).get(0);
        assertEquals(pending.session.id + " 6 true", claim.session_id + " " + claim.msg_id + " " + claim.declined);
        settle();
        assertArrayEquals(new byte[1], claim.challenge_answer);
        pending.address = "EQother";
        byte[] stale = {3};
        // The address no longer matches, so no claim is sent, the passed bytes are zeroed ({3}
        // becomes {0}) and an expiry notice is shown.
        new ResultHandler(views, pending, new ErrorSink(0, screen, null), false, null).onResult(stale);
        assertArrayEquals(new byte[1], stale);
        assertTrue(shown("Request expired or wallet changed"));
        AccountUserStore.getInstance(11).callback = "waiting";
        LoadingState loading = new LoadingState();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        TL_wallet.tonConnectClaimRequest choice = new TL_wallet.tonConnectClaimRequest();
        ResultHandler handler = new ResultHandler(new DialogHost(11, choice), true, loading, () -> got.add(1), dialog);
        // Passing true sets loading, clears the account's callback and sends the given request
        // marked declined; the done runnable runs only after settle.
        handler.onResult(true);
        assertTrue(loading.loading && AccountUserStore.getInstance(11).callback == null && sent(11).get(0) == choice && choice.declined);
        settle();
        assertEquals("[1]", got.toString());
        // Passing false clears loading, closes the dialog and runs the done runnable again.
        handler.onResult(false);
        assertFalse(loading.loading || dialog.isShowing());
        assertEquals("[1, 1]", got.toString());
    }

    @Test
    public void tonConnectPendingAndClose() {
        WalletViews views = new WalletViews(WalletManager.getInstance(12));
        TL_wallet.tonConnectPending pending = new TL_wallet.tonConnectPending();
        pending.session = new TL_wallet.tonConnectSession();
        pending.session.id = 5;
        TL_wallet.tonConnectRequest request = new TL_wallet.tonConnectRequest();
        request.session_id = 5;
        request.msg_id = 6;
        request.expires = views.connectionsManager.getCurrentTime() + 60;
        pending.requests.add(request);
        TonConnectResultCallback owner = (result, error) -> got.add(result == request ? "request" : error);
        views.loading = true;
        // Mode 0 fetches the pending request for session 5 and message 6.
        TonConnectCallback fetch = new TonConnectCallback(views, owner, 5, 6, 0);
        // A failed fetch reports the method name and the error text.
        fetch.onResult(null, new TLRPC.TL_error(420, "FLOOD"));
        // Message 9 is not in the pending list, so the expired-or-answered notice is reported.
        new TonConnectCallback(views, owner, 5, 9, 0).onResult(pending, null);
        // The request is found but no secret is stored yet, so SECRET_NOT_FOUND is reported.
        fetch.onResult(pending, null);
        views.walletManager.secureStorage.write(new byte[]{9});
        // With a secret stored, a biometric prompt is shown and the request is reported only after
        // it succeeds, so got still has three entries here.
        fetch.onResult(pending, null);
        assertEquals(3, got.size());
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle(0);
        assertFalse(views.loading);
        views.sessions.add(pending.session);
        // Mode 1 closes session 5; an error is reported with the method name, and a success
        // reports null and removes the session from the list.
        TonConnectCallback close = new TonConnectCallback(views, (BooleanCallback) got::add, 5, 6, 1);
        close.onResult(null, new TLRPC.TL_error(400, "BAD"));
        close.onResult(new TLRPC.TL_boolTrue(), null);
        assertEquals("[getPending: FLOOD, This request has expired or has already been answered, SECRET_NOT_FOUND, request, "
                + "closeSession: BAD, null]", got.toString());
        assertTrue(views.sessions.isEmpty());
    }

    @Test
    public void transferSentOrErrorShown() throws Exception {
        BottomSheetDialog sheet = new BottomSheetDialog(activity, null);
        sheet.show();
        DialogController state = new DialogController(sheet, () -> got.add(1));
        TL_wallet.sendTransfer transfer = new TL_wallet.sendTransfer();
        state.sending = true;
        TransferCallback send = new TransferCallback(14, null, sheet, state, "EQto", null, null, null);
        // A sent transfer closes the sheet, clears sending and runs the done runnable once settle
        // has run.
        send.onResult(transfer, null);
        settle();
        assertFalse(sheet.isShowing() || state.sending);
        state.dismissed = true;
        // Once the dialog is dismissed, a later result sends nothing, so only the first transfer
        // is recorded.
        send.onResult(new TL_wallet.sendTransfer(), null);
        assertEquals(Arrays.asList(transfer), sent(14));
        sheet.show();
        state = new DialogController(sheet, () -> got.add(1));
        state.sending = true;
        // A null result with no error shows the generic error, closes the sheet and clears
        // sending.
        new TransferCallback(14, null, sheet, state, "EQto", null, null, null).onResult(null, null);
        assertTrue(shown("Something went wrong."));
        assertFalse(sheet.isShowing() || state.sending);
        assertEquals("[1, 1]", got.toString());
    }

    @Test
    public void walletInfoFromServerOrCache() throws Exception {
        WalletManager manager = WalletManager.getInstance(15);
        Runnable failure = () -> got.add("failed");
        WalletInfoCallback server = new WalletInfoCallback(manager, "EQ+a", got::add, 0);
        WalletInfoCallback loaded = new WalletInfoCallback(manager, "EQ+a", got::add, 1);
        // No answer is registered yet, so this first call ends in the failure runnable.
        loaded.onResult(failure);
        settle();
        TL_toncenter.apiResponse info = new TL_toncenter.apiResponse();
        ConnectionsManager.getInstance(15).registerAnswer(TL_toncenter.performApiRequest.class, request -> info);
        loaded.onResult(failure);
        settle();
        loaded.onResult(failure);
        server.onResult(failure);
        settle();
        TL_toncenter.performApiRequest v2 = (TL_toncenter.performApiRequest) sent(15).get(1);
        TL_toncenter.performApiRequest v3 = (TL_toncenter.performApiRequest) sent(15).get(2);
        // The + in the address is percent-encoded in both queries.
        assertEquals("/api/v2/getWalletInformation?address=EQ%2Ba", v2.endpoint + "?" + v2.query);
        assertEquals("/api/v3/walletInformation?address=EQ%2Ba&use_v2=false", v3.endpoint + "?" + v3.query);
        // One failure, then info for each of the three later calls, in call order.
        assertEquals(Arrays.asList("failed", info, info, info), got);
    }

    @Test
    public void biometricResults() {
        // Codes 10 and 5 map to AUTH_CANCELED and code 7 to BIOMETRIC_ERROR.
        for (int code : new int[]{10, 5, 7}) {
            new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationError(code, "");
        }
        BiometricController cancelled = new BiometricController(got::add);
        cancelled.cancelled = true;
        // A controller already marked cancelled reports nothing for the error.
        new BiometricAuthCallback(cancelled).onAuthenticationError(7, "");
        new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationSucceeded(null);
        assertEquals("[AUTH_CANCELED, AUTH_CANCELED, BIOMETRIC_ERROR, null]", got.toString());
    }

    @Test
    public void deferredUpdateOnUiThread() throws Exception {
        // The action runs on a worker thread but posts its work to the main looper, so nothing is
        // added until the looper runs.
        Thread worker = new Thread(new DeferredAction(() -> got.add(Looper.myLooper() == Looper.getMainLooper()), 0));
        worker.start();
        worker.join();
        assertTrue(got.isEmpty());
        idle(0);
        assertEquals("[true]", got.toString());
    }

    static ListItem item(Object value) {
        ListItem item = new ListItem();
        item.value = value;
        return item;
    }

    static TL_wallet.walletTransaction tx() {
        TL_wallet.walletTransaction tx = new TL_wallet.walletTransaction();
        tx.hash = new byte[]{1};
        // -1_500_000_000 units, shown as -1.5 with 9 decimal places.
        tx.amount = -1_500_000_000L;
        return tx;
    }

    @Test
    public void transactionRows() {
        // The row type is looked up in the shared registry by its view type number.
        ViewTypeBase type = ViewTypeBase.types.get(TransactionItemType.viewType);
        ListItem item = item(tx());
        TransactionView view = (TransactionView) type.createView(activity, null, 0, null);
        type.bindView(view, item, true, null, null);
        assertEquals("-1.5", view.getText().toString());
        ListItem copy = item(tx());
        // A wrapped transaction compares equal in content to the bare one it wraps.
        assertTrue(type.areContentsTheSame(item, item(new WrappedTransaction((TL_wallet.walletTransaction) item.value))));
        // Two transactions with the same hash and amount match as the same item and the same
        // content.
        assertTrue(type.areContentsTheSame(item, copy) && type.areItemsTheSame(item, copy));
        ((TL_wallet.walletTransaction) copy.value).lt = 1;
        // After the copy's lt changes, the items no longer match, and a non-transaction value
        // never matches in content.
        assertFalse(type.areContentsTheSame(item, item("x")) || type.areItemsTheSame(item, copy));
    }

    @Test
    public void historyStoredForOwner() throws Exception {
        WalletStorage store = new WalletStorage(16);
        EventBus history = new EventBus(new byte[]{4, 2});
        // The task saves history for owner 77 under directory 5, reports null and closes the bus
        // it was given.
        new WalletTask(store, "t1", history, 5, 77, got::add).run();
        assertTrue(history.isClosed());
        // Owner 78 gives USER_MISMATCH, an empty id gives INVALID_ARGUMENT and null history bytes
        // give STORAGE_BROKEN.
        new WalletTask(store, "t1", new EventBus(new byte[]{4, 3}), 5, 77, got::add).run();
        new WalletTask(store, "t2", new EventBus(new byte[]{1}), 5, 78, got::add).run();
        new WalletTask(store, "", new EventBus(new byte[]{1}), 5, 77, got::add).run();
        new WalletTask(store, "t3", new EventBus(null), 5, 77, got::add).run();
        assertEquals("[null, null, USER_MISMATCH, INVALID_ARGUMENT, STORAGE_BROKEN]", got.toString());
        assertEquals(2, new File(store.dir, "5").list().length);
        // Saving t1 twice leaves one entry, and the owner stays 77.
        assertEquals("[t1] 77", store.readState().entries.keySet() + " " + store.readState().ownerId);
    }

    @Test
    public void sentInvoiceOpensChatOrNotice() {
        activity.presentFragment(new BaseFragment());
        SendController sender = new SendController(17, "Cake");
        // A positive peer id opens a chat with that user.
        new WalletTask(sender, got::add, null, new TLRPC.Updates(), 5, 6).run();
        assertEquals(5, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("user_id"));
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.title = "Bakers";
        MessagesController.getInstance(AccountUserStore.selectedAccount).chats.put(5L, chat);
        // A negative id looks up chat 5 and shows a notice with the item name and the chat title.
        new WalletTask(sender, got::add, null, new TLRPC.Updates(), -5, 6).run();
        assertTrue(shown("Invoice sent\nCake was sent to Bakers."));
        TLRPC.TL_error error = new TLRPC.TL_error(400, "PEER_INVALID");
        // An error shows its text and is passed to the callback.
        new WalletTask(sender, got::add, error, null, 8, 9).run();
        assertTrue(shown("PEER_INVALID"));
        // Each peer and message id from the three runs is marked stale for account 17.
        assertEquals(new HashSet<>(Arrays.asList(5L, 6L, -5L, 8L, 9L)), ActivityHost.getInstance(17, false).stale);
        assertEquals(Arrays.asList(null, null, error), got);
    }

    @Test
    public void animatedSpanSizeAndDraw() {
        AmountTextView owner = new AmountTextView(activity);
        owner.suffixText = " TON";
        AnimatedTextSpan span = new AnimatedTextSpan(owner, "12", true, true);
        span.fromSize = 100;
        span.toSize = 200;
        owner.animationProgress = 0;
        Paint paint = new Paint();
        paint.setTextSize(44);
        // At progress 0 the span reports fromSize; at progress 1, toSize.
        assertEquals(100, span.getSize(paint, "12", 0, 2, new Paint.FontMetricsInt()));
        owner.animationProgress = 1;
        assertEquals(200, span.currentSize());
        span.mainPart = span.suffixPart = new TextPart() {
            @Override
            public void draw(Canvas canvas, Paint p, String text, float x, int y) {
                got.add(text + "@" + x + "/" + p.getTextSize());
            }
        };
        span.offset = 4;
        // Both parts are drawn at x 10 less the offset 4, that is 6.0, with the text size changed
        // during drawing; the suffix is drawn before the main text.
        span.draw(new Canvas(), "12", 0, 2, 10, 0, 30, 50, paint);
        assertEquals("[ TON@6.0/28.0, 12@6.0/28.0]", got.toString());
        // The paint's text size is restored to 44 after drawing.
        assertEquals(44f, paint.getTextSize(), 0);
    }

    @Test
    public void spinAndOrbitFrames() {
        SpinnerView view = new SpinnerView(activity);
        view.spinning = view.animating = true;
        view.spinVelocity = 100;
        // On the first frame a step of 1/60 s is used: the rotation is 55 times 1 -
        // e^(-(1/60)/0.55).
        view.spinCallback.doFrame(1_000_000_000L);
        assertEquals((1 - Math.exp(-(1 / 60f) / 0.55f)) * 55f, view.rotation, 1e-4);
        view.spinVelocity = 0.4f;
        // At a velocity of 0.4 the spin stops animating.
        view.spinCallback.doFrame(1_010_000_000L);
        assertFalse(view.animating);
        view.attached = view.visible = true;
        view.content = "card";
        view.pulseCallback.doFrame(1_000_000_000L);
        // Over 50 ms the orbit angle moves -0.9, and the wobble is 9·sin(2π·0.05/8).
        view.pulseCallback.doFrame(1_050_000_000L);
        assertEquals(-0.9f, view.orbitAngle, 1e-4);
        assertEquals(9 * Math.sin(2 * Math.PI * 0.05 / 8), view.wobble, 1e-4);
        view.touchState = 0;
        // With touchState 0 the orbit angle stays at -0.9, but the frame time still moves forward.
        view.pulseCallback.doFrame(1_100_000_000L);
        assertEquals(-0.9f, view.orbitAngle, 1e-4);
        assertEquals(1_100_000_000L, view.lastPulseFrameTime);
    }

    @Test
    public void bitmapViewDrawsLiveBitmap() {
        PreviewLayout owner = new PreviewLayout(activity);
        BitmapView view = new BitmapView(owner, activity);
        view.layout(0, 0, 30, 20);
        owner.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        owner.bitmap.recycle();
        // A recycled bitmap is not drawn and leaves the draw rect empty.
        view.draw(new Canvas());
        assertTrue(owner.drawRect.isEmpty());
        owner.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas());
        // A live bitmap fills the view's full 30 by 20 bounds.
        assertEquals(new Rect(0, 0, 30, 20), owner.drawRect);
    }

    @Test
    public void limitedCardFitsAndRestyles() {
        StickerEditor editor = new StickerEditor(activity);
        LimitedHeightView view = new LimitedHeightView(editor, activity);
        view.setPadding(10, 10, 10, 10);
        int width = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        // A height spec of 0 is UNSPECIFIED, so the first pass gives the card's natural height.
        view.measure(width, 0);
        int natural = view.getMeasuredHeight();
        editor.maxHeight = natural / 2;
        view.measure(width, 0);
        // The content width 480 is scaled by (maxHeight - 20)/(natural - 20) and the 20 of padding
        // is added; for example, a natural height of 220 with a max of 110 gives 20 + 480·90/200 =
        // 236.
        assertEquals(20 + (int) (480 * ((float) (editor.maxHeight - 20) / (natural - 20))), view.getMeasuredWidth());
        editor.stickerState = "state";
        float[] style = {1f};
        view.setStickerStyle(style);
        // The style array is kept as given and passed to the editor together with its current
        // sticker state.
        assertTrue(view.stickerStyle == style && editor.appliedStyle == style && editor.appliedState == editor.stickerState);
    }

    @Test
    public void layoutChangeListeners() {
        TileLayout tiles = new TileLayout(activity);
        Tile tile = new Tile(new View(activity));
        tile.view.layout(0, 0, 5, 5);
        tiles.tiles.put(1, tile);
        // Mode 0 reacts to the height change from 10 to 20 by marking each tile as laid out and
        // requesting its layout.
        new LayoutChangeListener(tiles, 0).onLayoutChange(tiles, 0, 0, 10, 20, 0, 0, 10, 10);
        assertTrue(tile.laidOut && tile.view.isLayoutRequested());
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
                return got.add(immediate ? rect : null);
            }
        };
        WalletAddressView address = new WalletAddressView(activity);
        parent.addView(address);
        for (int i = 0; i < 2; i++) {
            address.items.add(new EditText(activity));
            address.addView(address.items.get(i));
            address.items.get(i).layout(0, 0, 40, 12);
        }
        address.items.get(1).requestFocus();
        // Mode 1 asks the parent to show the focused item's rectangle at once, as the 40 by 12
        // bounds in the record show.
        new LayoutChangeListener(address, 1).onLayoutChange(address, 0, 0, 10, 100, 0, 0, 10, 200);
        assertEquals("[Rect(0, 0 - 40, 12)]", got.toString());
    }

    @Test
    public void optionToggleMarksChanged() {
        SettingsPage page = new SettingsPage();
        // Toggling the setting marks its page as changed.
        new FlagSettingView(page, activity, new SettingItem()).toggle();
        assertTrue(page.changed);
    }
}
