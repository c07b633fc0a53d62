/*
 * Each test builds a target, fires one callback method on a CallbackAdapter, and then checks the
 * effect. The adapter takes the target first, then a long, an extra object and a final int. Most
 * cases pass 0 as that int, and three click cases pass 3, 4 and 10. Before asserting, each test
 * drains the queue its effect is expected on: the stage queue, the main looper or the global
 * queue. Network checks all go through the ConnectionsManager of account 12. Sent requests collect
 * in its sentRequests list, and the password and gift tests show that a request type gets a reply
 * only after registerAnswer.
 */
package org.telegram.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.messenger.voip.CallbackAdapter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.AdminRightsHost;
import org.telegram.ui.AdminRightsTarget;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.RtmpUrlHost;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.UserActionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import dialogs.PasswordCheckRunner;
import dialogs.StarGiftSheet;
import views.LoadingButton;
import views.SelectionListView;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    /**
     * Account number shared by this ConnectionsManager and every host built here, so the requests
     * those hosts send land in one sentRequests list.
     */
    static final int ACCOUNT = 12;
    final ConnectionsManager server = ConnectionsManager.getInstance(ACCOUNT);
    /**
     * A fully set-up LaunchActivity supplies the Context, resources and fragment stack; JUnit
     * builds a new test instance, and so a new activity, for each test method.
     */
    final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /**
     * The ConnectionsManager is looked up by account and outlives one test, so sentRequests is
     * emptied after each test; otherwise the index-0 reads in later tests would see earlier
     * requests.
     */
    @After
    public void clearSent() {
        server.sentRequests.clear();
    }

    /**
     * Drains the stage queue; tests call it after an action that sends a request, before reading
     * sentRequests or the effects of a reply.
     */
    static void settle() throws InterruptedException {
        KeyLogServer.drain(Utilities.stageQueue);
    }

    @Test
    public void loadedWallpaperGoesToRequesterAndFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wp.png");
        ArrayList<Pair<Long, Bitmap>> got = new ArrayList<>();
        ImageReceiver receiver = new ImageReceiver();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        receiver.setImageBitmap(new BitmapDrawable(launch.getResources(), bitmap));
        // A set image is expected to hand the callback the pair of the long 5 and the receiver's
        // bitmap, and to write that bitmap to the file.
        new CallbackAdapter((org.telegram.tgnet.ResultCallback<Pair<Long, Bitmap>>) got::add, 5L, file, 0).onImageSet(receiver, true, false, false);
        // An empty task awaited on the global queue serves as a barrier; the file-length check
        // expects the save to be finished once it has run.
        StorageKit.await(Utilities.globalQueue, () -> { });
        assertEquals(5L, (long) got.get(0).first);
        assertSame(bitmap, got.get(0).second);
        assertTrue(file.length() > 0);

        // A drawable without a bitmap answers null and saves nothing; an unset image does nothing.
        file.delete();
        receiver.setImageBitmap(new ColorDrawable(1));
        new CallbackAdapter((org.telegram.tgnet.ResultCallback<Pair<Long, Bitmap>>) got::add, 5L, file, 0).onImageSet(receiver, true, false, false);
        new CallbackAdapter((org.telegram.tgnet.ResultCallback<Pair<Long, Bitmap>>) got::add, 5L, file, 0).onImageSet(receiver, false, false, false);
        // Trace: the first call added the pair, the ColorDrawable call added null, and the call
        // with the set flag false added nothing, so exactly two entries remain.
        assertEquals(Arrays.asList(got.get(0), null), got);
        // The file deleted above is not recreated, so neither later call saved anything.
        assertFalse(file.exists());
    }

    @Test
    public void rightsEditApplies() {
        AdminRightsHost host = new AdminRightsHost();
        AdminRightsTarget target = new AdminRightsTarget();
        TLRPC.TL_chatAdminRights rights = new TLRPC.TL_chatAdminRights();
        // Granting (true) is expected to put the rights and the rank "mod" on the target and
        // register the target in host.participants under id 7; the looper is idled because these
        // changes are only checked after main-thread work runs.
        new CallbackAdapter(host, 7L, target, 0).onRightsChanged(true, rights, "mod");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rights, target.admin_rights);
        assertEquals("mod", target.rank);
        assertSame(target, host.participants.get(7L));
        // Revoking (false) with a null rank clears admin_rights on the same target.
        new CallbackAdapter(host, 7L, target, 0).onRightsChanged(false, rights, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(target.admin_rights);
    }

    @Test
    public void transportStoreCountsDropsAndNextUpload() {
        // Passing null creates an in-memory database, which lasts until it is closed at the end.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        u5.SQLiteEventStore store = new u5.SQLiteEventStore(db);
        q5.DropReason reason = new q5.DropReason(2);
        // Two drops share the reason built from 2 and one uses the reason built from 1; the query
        // below expects one row per reason with summed counts, so ordered by reason the rows read
        // 4, then 3 + 5 = 8.
        store.c(new CallbackAdapter("log", 3L, reason, 0));
        store.c(new CallbackAdapter("log", 5L, reason, 0));
        store.c(new CallbackAdapter("log", 4L, new q5.DropReason(1), 0));
        Cursor rows = db.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped ORDER BY reason", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals(4, rows.getLong(1));
        rows.moveToNext();
        assertEquals(8, rows.getLong(1));
        rows.close();

        // The uploader's clock supplier returns 1000, so with the long 250 the stored next request
        // time for backend "cct" is expected to be 1000 + 250 = 1250.
        new CallbackAdapter(new t5.Uploader(store, () -> 1000L), 250L, new n5.TransportContext("cct"), 0).k();
        Cursor next = db.rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'cct'", null);
        next.moveToFirst();
        assertEquals(1250, next.getLong(0));
        next.close();
        db.close();
    }

    @Test
    public void profileItemFollowsScroll() {
        View item = new View(launch);
        // Position callback with a null target and the activity as extra object; for these inputs
        // the item is expected to end at translationY 105.
        new CallbackAdapter(null, 1L, launch, 0).onPositionChanged(10f, 0.5f, 100, item);
        assertEquals(105f, item.getTranslationY(), 0);
    }

    @Test
    public void passwordProofResendsTheBotButton() throws Exception {
        TwoStepVerificationActivity fragment = new TwoStepVerificationActivity();
        launch.presentFragment(fragment);
        PasswordCheckRunner runner = new PasswordCheckRunner(ACCOUNT, 9, new byte[]{1});
        TLRPC.TL_inputCheckPasswordSRP srp = new TLRPC.TL_inputCheckPasswordSRP();
        // The request is expected to be a bot callback answer carrying the SRP object as password
        // and the long 42 as the peer user id.
        new CallbackAdapter(runner, 42L, fragment, 0).onPasswordChecked(srp);
        settle();
        TLRPC.TL_messages_getBotCallbackAnswer req = (TLRPC.TL_messages_getBotCallbackAnswer) server.sentRequests.get(0);
        assertSame(srp, req.password);
        assertEquals(42L, req.peer.user_id);
        // No answer is registered yet, so the request fails with NO_ANSWER_ followed by the
        // request class name; the runner keeps that error and the fragment stays on the stack.
        assertEquals("NO_ANSWER_TL_messages_getBotCallbackAnswer", runner.error);
        assertTrue(launch.fragmentStack.contains(fragment));

        // Once a reply is registered, the same call succeeds and the verification fragment is
        // removed.
        server.registerAnswer(TLRPC.TL_messages_getBotCallbackAnswer.class, r -> new TLObject());
        new CallbackAdapter(runner, 42L, fragment, 0).onPasswordChecked(srp);
        settle();
        assertFalse(launch.fragmentStack.contains(fragment));
    }

    @Test
    public void rtmpRevokeSendsOneRequestAtATime() throws Exception {
        RtmpUrlHost host = new RtmpUrlHost(ACCOUNT);
        LoadingButton button = new LoadingButton(launch);
        // Kind 3 builds a click handler for the RTMP host; the negative id -5 is expected to reach
        // the server as chat_id 5, which the fake answer echoes back as "rtmp:5".
        CallbackAdapter click = new CallbackAdapter(host, -5L, button, 3);
        server.registerAnswer(TL_phone.getGroupCallStreamRtmpUrl.class, r -> {
            TL_phone.groupCallStreamRtmpUrl url = new TL_phone.groupCallStreamRtmpUrl();
            url.url = "rtmp:" + ((TL_phone.getGroupCallStreamRtmpUrl) r).peer.chat_id;
            url.key = "k";
            return url;
        });
        // Two clicks before the stage queue is drained: the first disables the button and the
        // second is expected to send nothing, so only one request, with revoke set, is recorded.
        click.onClick(null, 0);
        click.onClick(null, 0);
        assertFalse(button.isEnabled());
        settle();
        assertEquals(1, server.sentRequests.size());
        assertTrue(((TL_phone.getGroupCallStreamRtmpUrl) server.sentRequests.get(0)).revoke);
        assertEquals("rtmp:5", host.url);
        // After the reply, the host holds the new URL and the button has left its loading state.
        assertFalse(button.loading);
    }

    @Test
    public void userDialogOpensOverTopFragmentAndClosesActions() {
        BaseFragment top = new BaseFragment();
        // A fragment is presented below the action screen, and UserActionActivity is built with
        // that fragment as its argument.
        launch.presentFragment(top);
        UserActionActivity actions = new UserActionActivity(top);
        launch.presentFragment(actions);
        TLRPC.User user = new TLRPC.TL_user();
        user.first_name = "Ann";
        // Kind 4 with the user object is expected to open a dialog on the action fragment;
        // dismissing the dialog removes that fragment from the stack once the looper runs.
        new CallbackAdapter(actions, 3L, user, 4).onClick(null, 0);
        assertNotNull(actions.visibleDialog);
        actions.visibleDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launch.fragmentStack.contains(actions));
    }

    @Test
    public void starGiftDeleteClosesSheetOnlyWhenServerAgrees() throws Exception {
        StarGiftSheet sheet = new StarGiftSheet(launch, ACCOUNT);
        sheet.show();
        TL_stars.InputSavedStarGift gift = new TL_stars.InputSavedStarGift();
        // Kind 10 clicked with button -1 starts the delete and shows a spinner on that button.
        new CallbackAdapter(sheet, 1L, gift, 10).onClick(sheet, -1);
        android.view.View spinner = sheet.getButtonProgress(-1, true, true).view;
        assertTrue(spinner.isShown());
        settle();
        // Without a registered answer the delete request fails, so the sheet stays open and the
        // spinner is hidden; only after a reply is registered does the next click close the sheet.
        assertSame(gift, ((TL_stars.deleteStarGift) server.sentRequests.get(0)).stargift);
        assertTrue(sheet.isShowing() && !spinner.isShown());
        server.registerAnswer(TL_stars.deleteStarGift.class, r -> new TLObject());
        new CallbackAdapter(sheet, 1L, gift, 10).onClick(sheet, -1);
        settle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void groupSelectionChecksEveryDialog() {
        SelectionListView list = new SelectionListView();
        ActionDialog dialog = new ActionDialog(launch);
        dialog.show();
        // Clicking on the dialog copies the id list into list.groups under the long 8, sets the
        // counter to the list size 2, shows the actions, marks the state changed and dismisses the
        // dialog.
        new CallbackAdapter(list, 8L, new ArrayList<>(Arrays.asList(1L, 2L)), 0).onClick(dialog, 0);
        assertEquals(Arrays.asList(1L, 2L), list.groups.get(8L));
        assertEquals(2, list.counter);
        assertTrue(list.actionsVisible && list.state.changed && !dialog.isShowing());
    }

    @Test
    public void chatInputRunsPendingOrConfirmsOrSends() throws Exception {
        ChatActivityEnterView input = new ChatActivityEnterView(launch, ACCOUNT, 4L);
        boolean[] ran = {false};
        input.pendingAction = () -> ran[0] = true;
        // With a pending action set, run executes that action, puts the text into the message
        // field and sends nothing.
        new CallbackAdapter(input, 0L, null, 0).run("hi", 0, 0, true);
        assertTrue(ran[0]);
        assertEquals("hi", input.messageField.getText().toString());
        assertTrue(server.sentRequests.isEmpty());

        // A nonzero star price makes run show a confirmation dialog first; nothing is sent until
        // its positive button is clicked.
        input.sendPaidMessagesStars = 10;
        new CallbackAdapter(input, 10L, null, 0).run("paid", 0, 0, true);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing() && server.sentRequests.isEmpty());
        sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The call with 100 and false is expected to send at once with no second confirmation, so
        // sentRequests holds "paid" then "later"; the second request carries flags 32 and the
        // field is left empty.
        new CallbackAdapter(input, 10L, null, 0).run("later", 100, 0, false);
        assertEquals(Arrays.asList("paid", "later"), Arrays.asList(((TLRPC.TL_messages_sendMessage) server.sentRequests.get(0)).message, ((TLRPC.TL_messages_sendMessage) server.sentRequests.get(1)).message));
        assertEquals(32, ((TLRPC.TL_messages_sendMessage) server.sentRequests.get(1)).flags);
        assertEquals("", input.messageField.getText().toString());
    }
}
