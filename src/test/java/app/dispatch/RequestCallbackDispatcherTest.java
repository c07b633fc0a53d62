/*
 * Drives RequestCallbackDispatcher, built from an owner, a second object, a follow-up and a kind
 * number, as the callback of ConnectionsManager.sendRequest on account 7. Each test picks the
 * canned reply, a TL object or a TL_error, then checks the owner's stored response or error,
 * whether the second object was dismissed and whether the follow-up ran. The send helper sets the
 * order the checks rely on: reply handling on stageQueue first, then the main looper.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.w1_2;

import app.dispatch4.StarGiftScreen;

/** Server replies pass through RequestCallbackDispatcher to the UI thread's follow-up. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackDispatcherTest {

    /** Sends req to the server stand-in, which answers with reply, and runs what reached the UI thread. */
    static void send(TLObject reply, RequestCallbackDispatcher dispatcher) throws InterruptedException {
        ConnectionsManager server = ConnectionsManager.getInstance(7);
        TLObject req = new TLRPC.TL_messages_getStickers();
        server.registerAnswer(TLRPC.TL_messages_getStickers.class, r -> reply);
        server.sendRequest(req, dispatcher);
        // The marker runs after work already queued on stageQueue; the ten-second bound turns a
        // stuck queue into a failure instead of a hang.
        CountDownLatch done = new CountDownLatch(1);
        Utilities.stageQueue.postRunnable(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replyReachesTheScreenThatSentTheRequest() throws Exception {
        TLRPC.TL_theme theme = new TLRPC.TL_theme();
        yg.ActionScreen action = new yg.ActionScreen();
        send(theme, new RequestCallbackDispatcher(action, null, null, 0));
        assertSame(theme, action.response);

        yg.u6_2 call = new yg.u6_2();
        w1_2 badge = new w1_2();
        // With a w1_2 as second argument the dispatcher dismisses it and still stores the reply.
        send(theme, new RequestCallbackDispatcher(call, badge, null, 99));
        assertTrue(badge.dismissed);
        assertSame(theme, call.response);
    }

    @Test
    public void followUpsRunOnceTheirReplyIsHandled() throws Exception {
        // Each follow-up adds a different power of ten, so 1101 means the first, third and fourth
        // ran and the second, given an error for the same kind 2 as the first, did not; the kind 9
        // owner both runs its follow-up and keeps the error text.
        int[] ran = {0};
        send(new TLRPC.TL_boolTrue(), new RequestCallbackDispatcher(new app.dispatch2.ChatLinkEditor(), null, (Runnable) () -> ran[0]++, 2));
        send(new TLRPC.TL_error(400, "X"), new RequestCallbackDispatcher(new app.dispatch2.ChatLinkEditor(), null, (Runnable) () -> ran[0] += 10, 2));
        send(new TLRPC.TL_boolTrue(), new RequestCallbackDispatcher(new org.telegram.ui.Components.StickerList(), null, (Runnable) () -> ran[0] += 100, 7));
        yg.ActionScreen action = new yg.ActionScreen();
        send(new TLRPC.TL_error(400, "FLOOD"), new RequestCallbackDispatcher(action, null, (Runnable) () -> ran[0] += 1000, 9));
        assertEquals(1101, ran[0]);
        assertEquals("FLOOD", action.error.text);
    }

    @Test
    public void completionAloneRunsTheFollowUp() throws Exception {
        org.telegram.ui.Components.FaqScreen faq = new org.telegram.ui.Components.FaqScreen();
        org.telegram.ui.ActionBar.j2_2 progress = new org.telegram.ui.ActionBar.j2_2();
        progress.visibleDialog = new android.app.Dialog(org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList<String> list = new ArrayList<>();
        // A null reply is enough: the owner still receives the list argument and the second
        // object's visibleDialog is cleared.
        send(null, new RequestCallbackDispatcher(faq, progress, list, 8));
        assertSame(list, faq.faq);
        assertNull(progress.visibleDialog);
    }

    @Test
    public void updatesAreAppliedBeforeTheNextStepAndAnErrorStopsTheChain() throws Exception {
        pf.x_2 owner = new pf.x_2();
        int[] next = {0};
        MessagesController controller = MessagesController.getInstance(7);
        TLRPC.Updates updates = new TLRPC.Updates();
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 5;
        updates.users.add(user);
        // The step adds 1 only if user 5 from the Updates is already known to the controller when
        // it runs, and 10 otherwise.
        send(updates, new RequestCallbackDispatcher(owner, controller, (pf.NextStep) () -> next[0] += controller.getUser(5L) == user ? 1 : 10, 16));
        assertEquals(1, next[0]);
        // An error skips the next step, leaving the count at 1, and is stored on the owner.
        send(new TLRPC.TL_error(400, "CHANNEL_INVALID"), new RequestCallbackDispatcher(owner, controller, (pf.NextStep) () -> next[0]++, 16));
        assertEquals(1, next[0]);
        assertEquals("CHANNEL_INVALID", owner.error.text);
    }

    @Test
    public void upgradeMessageIsFoundByTheGiftsUpgradeId() throws Exception {
        StarGiftScreen sheet = new StarGiftScreen(7);
        TLRPC.TL_messageActionStarGift gift = new TLRPC.TL_messageActionStarGift();
        gift.upgrade_msg_id = 42;
        TLRPC.TL_messages_messages reply = new TLRPC.TL_messages_messages();
        // The empty message and id 41 must be skipped; only the message whose id equals
        // upgrade_msg_id 42 is wrapped, with its layout generated.
        reply.messages.add(new TLRPC.TL_messageEmpty());
        TLRPC.TL_message other = new TLRPC.TL_message();
        other.id = 41;
        TLRPC.TL_message upgrade = new TLRPC.TL_message();
        upgrade.id = 42;
        reply.messages.add(other);
        reply.messages.add(upgrade);
        w1_2 dialog = new w1_2();
        send(reply, new RequestCallbackDispatcher(sheet, gift, dialog, 20));
        assertTrue(dialog.dismissed);
        assertSame(upgrade, sheet.upgradeMessage.message);
        assertTrue(sheet.upgradeMessage.layoutGenerated);

        sheet.upgradeMessage = null;
        // With no messages the dialog is still dismissed and no upgrade message is set.
        send(new TLRPC.TL_messages_messages(), new RequestCallbackDispatcher(sheet, gift, dialog = new w1_2(), 20));
        assertTrue(dialog.dismissed);
        assertNull(sheet.upgradeMessage);
    }

    @Test
    public void resaleReplyAppliesUpdatesOrReportsTheWait() throws Exception {
        StarGiftScreen sheet = new StarGiftScreen(7);
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        ne.GiftScreen screen = new ne.GiftScreen();
        // An Updates reply hands the gift to the screen; an error of the form
        // STARGIFT_RESELL_TOO_EARLY_ plus seconds sets the wait from its suffix, 3600 here, and
        // any other error is stored as is.
        send(new TLRPC.Updates(), new RequestCallbackDispatcher(sheet, screen, gift, 21));
        assertSame(gift, screen.response);

        send(new TLRPC.TL_error(400, "STARGIFT_RESELL_TOO_EARLY_3600"), new RequestCallbackDispatcher(sheet, screen, gift, 21));
        assertEquals(3600, screen.resellWait);

        send(new TLRPC.TL_error(400, "STARGIFT_INVALID"), new RequestCallbackDispatcher(sheet, screen, gift, 21));
        assertEquals("STARGIFT_INVALID", screen.error.text);
    }
}
