/*
 * Exercises peer links and the result callback against a live LaunchActivity built by Robolectric,
 * and reads the last presented fragment's arguments to see which chat was opened. host() runs
 * first in each test that navigates, so that a DialogsHost is attached to an activity before a
 * span or callback tries to open anything.
 */
package app.dispatch4;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class PeerLinksTest {

    /**
     * Builds and sets up a LaunchActivity, then presents a new DialogsHost on it, so later
     * navigation has a fragment stack to push onto.
     */
    private static DialogsHost host() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        DialogsHost host = new DialogsHost();
        activity.presentFragment(host);
        return host;
    }

    @Test
    public void peerLinkOpensThePeerInLinkColourWithoutUnderline() {
        DialogsHost host = host();
        // A negative peer id is expected to open a chat: -55 becomes chat_id 55.
        PeerLinkSpan span = new PeerLinkSpan(host, -55);
        span.onClick(null);
        assertEquals(55, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("chat_id"));
        TextPaint paint = new TextPaint();
        paint.linkColor = Color.MAGENTA;
        // The span is expected to take its colour from the paint's linkColor and to turn
        // underlining off.
        span.updateDrawState(paint);
        assertEquals(Color.MAGENTA, paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void resultCallbackAsksForAKnownPeerOrHandsTheItemOver() {
        DialogsHost host = host();
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 77;
        MessagesController.getInstance(host.currentAccount).putUser(user, false, false);
        data.PeerItem[] items = {new data.PeerItem()};
        feedback.Progress progress = new feedback.Progress();
        // User 77 is known to the account's MessagesController, so the callback stores that user
        // in items[0], keeps progress hidden and opens a chat with user_id 77.
        new ResultCallback2(host, 77L, items, 0).run(progress);
        assertSame(user, items[0].peer);
        assertFalse(progress.shown);
        assertEquals(77, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("user_id"));

        // An unknown peer ends the progress and opens nothing.
        new ResultCallback2(host, 78L, items, 0).run(progress);
        assertNull(items[0].peer);
        assertEquals(77, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("user_id"));

        // Index 1 is past the one-element array, yet a chat for 79 is still expected to open.
        new ResultCallback2(host, 79L, items, 1).run(progress);
        assertEquals(79, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("user_id"));
    }

    @Test(expected = NullPointerException.class)
    public void askingWithoutAKeyThrows() {
        // A null key with a fresh, unpresented host is expected to fail with NullPointerException.
        new ResultCallback2(new DialogsHost(), null, new data.PeerItem[1], 0).run(new feedback.Progress());
    }
}
