package org.telegram.ui.Wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AccountUserStore;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.ListItem;
import org.telegram.ui.Components.ViewTypeBase;
import org.telegram.ui.ErrorSink;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.dispatch4.ActivityHost;
import dialogs.DialogHost;
import loading.LoadingState;
import sending.SendController;

/** Wallet server requests and their answers, biometric results, storage and list rows. */
@RunWith(RobolectricTestRunner.class)
public class WalletRequestsTest {
    final ArrayList<Object> got = new ArrayList<>();
    final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /** Lets the server stand-in answer, then runs what it posted to the UI thread. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Utilities.stageQueue.postRunnable(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TLObject last(int account) {
        ArrayList<TLObject> sent = ConnectionsManager.getInstance(account).sentRequests;
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    static WalletViews views(int account) {
        WalletManager manager = WalletManager.getInstance(account);
        manager.address = "EQme";
        return new WalletViews(manager);
    }

    @Test
    public void claimIsSentWhileCurrentElseAnswerIsWiped() throws Exception {
        WalletViews views = views(10);
        BaseFragment screen = new BaseFragment();
        activity.presentFragment(screen);
        PendingRequest pending = new PendingRequest();
        pending.session = new TL_wallet.tonConnectSession();
        pending.session.id = 5;
        pending.msgId = 6;
        pending.appRequestId = 7;
        pending.address = "EQme";
        pending.expires = views.connectionsManager.getCurrentTime() + 60;
        byte[] answer = {1, 2};
        new ResultHandler(views, pending, new ErrorSink(0, screen, null), true, null).onResult(answer);
        TL_wallet.tonConnectClaimRequest claim = (TL_wallet.tonConnectClaimRequest) last(10);
        assertEquals("5 6 7 true", claim.session_id + " " + claim.msg_id + " " + claim.app_request_id + " " + claim.declined);
        settle();
        assertArrayEquals(new byte[2], claim.challenge_answer);
        assertNotNull(WalletSheetsTest.text(activity.container, "claim: NO_ANSWER_tonConnectClaimRequest"));

        pending.address = "EQother";
        byte[] stale = {3};
        new ResultHandler(views, pending, new ErrorSink(0, screen, null), false, null).onResult(stale);
        assertArrayEquals(new byte[1], stale);
        assertNotNull(WalletSheetsTest.text(activity.container, "Request expired or wallet changed"));
        assertSame(claim, last(10));
    }

    @Test
    public void dialogResultSubmitsAgainOrCloses() {
        DialogHost host = new DialogHost(11);
        AccountUserStore store = AccountUserStore.getInstance(11);
        store.callback = "waiting";
        LoadingState loading = new LoadingState();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        new ResultHandler(host, false, loading, () -> got.add("done"), dialog).onResult(true);
        assertNull(store.callback);
        assertTrue(loading.loading);
        new ResultHandler(host, false, loading, () -> got.add("done"), dialog).onResult(false);
        assertFalse(loading.loading);
        assertFalse(dialog.isShowing());
        assertEquals("[done]", got.toString());
    }

    @Test
    public void pendingRequestNeedsMatchAndStoredSecret() {
        WalletViews views = views(12);
        TL_wallet.tonConnectPending pending = new TL_wallet.tonConnectPending();
        pending.session = new TL_wallet.tonConnectSession();
        pending.session.id = 5;
        TL_wallet.tonConnectRequest request = new TL_wallet.tonConnectRequest();
        request.session_id = 5;
        request.msg_id = 6;
        request.expires = views.connectionsManager.getCurrentTime() + 60;
        pending.requests.add(request);
        org.telegram.ui.TonConnectResultCallback owner = (result, error) -> got.add(result == request ? "request" : error);
        views.loading = true;
        new TonConnectCallback(views, owner, 5, 6, 0).onResult(null, new TLRPC.TL_error(420, "FLOOD"));
        new TonConnectCallback(views, owner, 5, 9, 0).onResult(pending, null);
        new TonConnectCallback(views, owner, 5, 6, 0).onResult(pending, null);
        views.walletManager.secureStorage.write(new byte[]{9});
        new TonConnectCallback(views, owner, 5, 6, 0).onResult(pending, null);
        assertEquals("[getPending: FLOOD, This request has expired or has already been answered, SECRET_NOT_FOUND, request]", got.toString());
        assertFalse(views.loading);
    }

    @Test
    public void closeSessionNeedsBoolTrue() {
        WalletViews views = views(13);
        views.sessions.add(new TL_wallet.tonConnectSession());
        views.sessions.get(0).id = 5;
        org.telegram.messenger.BooleanCallback callback = got::add;
        new TonConnectCallback(views, callback, 5, 6, 1).onResult(null, new TLRPC.TL_error(400, "BAD"));
        new TonConnectCallback(views, callback, 5, 6, 1).onResult(new TLRPC.TL_boolFalse(), null);
        new TonConnectCallback(views, callback, 5, 6, 1).onResult(new TLRPC.TL_boolTrue(), null);
        assertEquals("[closeSession: BAD, closeSession: no response, null]", got.toString());
        assertTrue(views.sessions.isEmpty());
    }

    @Test
    public void transferIsSentOrItsErrorShownAndSheetClosed() throws Exception {
        BottomSheetDialog sheet = new BottomSheetDialog(activity, null);
        sheet.show();
        DialogController state = new DialogController(sheet, () -> got.add("done"));
        TL_wallet.sendTransfer transfer = new TL_wallet.sendTransfer();
        ConnectionsManager.getInstance(14).registerAnswer(TL_wallet.sendTransfer.class, request -> new TLRPC.TL_boolTrue());
        state.sending = true;
        new TransferCallback(14, null, sheet, state, "EQto", null, null, null).onResult(transfer, null);
        assertSame(transfer, last(14));
        settle();
        assertFalse(sheet.isShowing());
        assertFalse(state.sending);

        state.dismissed = true;
        new TransferCallback(14, null, sheet, state, "EQto", null, null, null).onResult(new TL_wallet.sendTransfer(), null);
        assertSame(transfer, last(14));

        sheet = new BottomSheetDialog(activity, null);
        sheet.show();
        state = new DialogController(sheet, () -> got.add("done"));
        state.sending = true;
        new TransferCallback(14, null, sheet, state, "EQto", null, null, null).onResult(null, null);
        assertNotNull(WalletSheetsTest.text(activity.container, "Something went wrong."));
        assertFalse(state.sending);
        assertFalse(sheet.isShowing());
        assertEquals("[done, done]", got.toString());
    }

    @Test
    public void walletInfoComesFromServerThenFromManager() throws Exception {
        WalletManager manager = WalletManager.getInstance(15);
        WalletStateCallback callback = got::add;
        new WalletInfoCallback(manager, "EQ+a", callback, 0).onResult((Runnable) () -> got.add("failed"));
        settle();
        new WalletInfoCallback(manager, "EQ+a", callback, 1).onResult((Runnable) () -> got.add("no cache"));
        ConnectionsManager.getInstance(15).registerAnswer(TL_toncenter.performApiRequest.class, request -> {
            TL_toncenter.apiResponse response = new TL_toncenter.apiResponse();
            response.data = ((TL_toncenter.performApiRequest) request).endpoint + "?" + ((TL_toncenter.performApiRequest) request).query;
            return response;
        });
        new WalletInfoCallback(manager, "EQ+a", callback, 0).onResult((Runnable) () -> got.add("failed"));
        settle();
        TL_toncenter.apiResponse info = (TL_toncenter.apiResponse) got.get(2);
        assertEquals("/api/v3/walletInformation?address=EQ%2Ba&use_v2=false", info.data);
        new WalletInfoCallback(manager, "EQ+a", callback, 1).onResult((Runnable) () -> got.add("no cache"));
        assertSame(info, got.get(3));
        assertEquals("failed", got.get(0));
        assertEquals("no cache", got.get(1));
    }

    @Test
    public void biometricResultsFinishTheActiveCheck() {
        new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationError(10, "");
        new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationError(5, "");
        new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationError(7, "");
        BiometricController cancelled = new BiometricController(got::add);
        cancelled.cancelled = true;
        new BiometricAuthCallback(cancelled).onAuthenticationError(7, "");
        new BiometricAuthCallback(new BiometricController(got::add)).onAuthenticationSucceeded(null);
        assertEquals("[AUTH_CANCELED, AUTH_CANCELED, BIOMETRIC_ERROR, null]", got.toString());
    }

    @Test
    public void deferredUpdateIsAppliedOnTheUiThread() throws Exception {
        Thread worker = new Thread(new DeferredAction(() -> got.add(Looper.myLooper() == Looper.getMainLooper()), 0));
        worker.start();
        worker.join();
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", got.toString());
    }

    @Test
    public void transactionRowsAreMadeBoundAndCompared() {
        assertEquals(0, TransactionItemType.viewType);
        ViewTypeBase type = ViewTypeBase.types.get(TransactionItemType.viewType);
        TL_wallet.walletTransaction tx = new TL_wallet.walletTransaction();
        tx.lt = 1;
        tx.hash = new byte[]{1};
        tx.amount = -1_500_000_000L;
        ListItem item = new ListItem();
        item.value = tx;
        TransactionView view = (TransactionView) type.createView(activity, null, 0, null);
        type.bindView(view, item, true, null, null);
        assertEquals("-1.5", view.getText().toString());
        ListItem wrapped = new ListItem();
        wrapped.value = new WrappedTransaction(tx);
        ListItem copy = new ListItem();
        copy.value = new TL_wallet.walletTransaction();
        ((TL_wallet.walletTransaction) copy.value).lt = 1;
        ((TL_wallet.walletTransaction) copy.value).hash = new byte[]{1};
        ListItem other = new ListItem();
        other.value = "x";
        assertTrue(type.areContentsTheSame(item, wrapped) && type.areContentsTheSame(item, copy));
        assertFalse(type.areContentsTheSame(item, other));
        assertTrue(type.areItemsTheSame(item, item));
        assertFalse(type.areItemsTheSame(item, copy) || type.areItemsTheSame(item, other));
    }

    @Test
    public void historyIsStoredForItsOwnerOnly() throws Exception {
        WalletStorage store = new WalletStorage(16);
        EventBus history = new EventBus(new byte[]{4, 2});
        new WalletTask(store, "t1", history, 5, 77, got::add).run();
        assertTrue(history.isClosed());
        new WalletTask(store, "t1", new EventBus(new byte[]{4, 3}), 5, 77, got::add).run();
        new WalletTask(store, "t2", new EventBus(new byte[]{1}), 5, 78, got::add).run();
        new WalletTask(store, "", new EventBus(new byte[]{1}), 5, 77, got::add).run();
        new WalletTask(store, "t3", new EventBus(null), 5, 77, got::add).run();
        assertEquals("[null, null, USER_MISMATCH, INVALID_ARGUMENT, STORAGE_BROKEN]", got.toString());
        File[] files = new File(store.dir, "5").listFiles();
        Arrays.sort(files);
        assertEquals(2, files.length);
        assertArrayEquals(new byte[]{4, 3}, java.nio.file.Files.readAllBytes(files[0].toPath()));
        assertTrue(new String(java.nio.file.Files.readAllBytes(files[1].toPath())).contains("\"owner\":77"));
    }

    @Test
    public void sentInvoiceOpensChatOrShowsNotice() {
        activity.presentFragment(new BaseFragment());
        SendController sender = new SendController(17, "Cake");
        new WalletTask(sender, got::add, null, new TLRPC.Updates(), 5, 6).run();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        assertEquals(5, chat.arguments.getLong("user_id"));
        new WalletTask(sender, got::add, null, new TLRPC.Updates(), -5, 6).run();
        assertNotNull(WalletSheetsTest.text(activity.container, "Invoice sent\nCake was sent to ."));
        new WalletTask(sender, got::add, new TLRPC.TL_error(400, "PEER_INVALID"), null, 8, 9).run();
        assertNotNull(WalletSheetsTest.text(activity.container, "PEER_INVALID"));
        assertEquals(new java.util.HashSet<>(Arrays.asList(5L, 6L, -5L, 8L, 9L)), ActivityHost.getInstance(17, false).stale);
        assertEquals("PEER_INVALID", ((TLRPC.TL_error) got.get(2)).text);
    }
}
