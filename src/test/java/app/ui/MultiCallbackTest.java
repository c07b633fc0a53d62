/*
 * Robolectric tests that wrap different targets in MultiCallback, each with an integer argument,
 * call one callback method and then check the target's fields. Across the tests MultiCallback acts
 * as a bitmap transform, a list click handler, an insets listener, a web message listener, a
 * deserializer, a session command resolver, a click and key handler and a frame runner. Which of
 * these runs depends on the target object and the integer passed together. Where the callback
 * posts work, the test idles the main looper with shadowOf(...).idle() before asserting.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import com.google.common.util.concurrent.Futures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.*;
import org.telegram.ui.web.BotWebView;
import org.telegram.ui.web.PermissionHelper;

import app.dispatch.ShapeRect;
import org.telegram.ui.Components.voip.VoipBackground;
import picker.RecipientPicker;
import recipients.CountryCell;
import recipients.RecipientCell;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    /**
     * Application context from Robolectric, shared by every test to build views, cells and
     * dialogs.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sampledBitmapKeepsItsAspectWithinMaxSize() {
        // A 4000x2000 source with a limit of 1000 scales by 1000 / 4000 = 0.25, giving 1000x500.
        // The RGB_565 input also shows that the result is converted to ARGB_8888.
        Bitmap out = (Bitmap) new MultiCallback(new sampling.SamplingParams(1000), 0).apply(Bitmap.createBitmap(4000, 2000, Bitmap.Config.RGB_565));
        assertEquals(1000, out.getWidth());
        assertEquals(500, out.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
    }

    @Test
    public void recipientPickerTogglesCapsAndConfirmsPrivateChats() {
        RecipientPicker picker = new RecipientPicker(new View(context), 1);
        MultiCallback click = new MultiCallback(picker, 0);
        // Eleven distinct users are clicked, one more than the cap. Only ten ids are kept, and the
        // limit notice is counted once in limitShown.
        for (long id = 1; id <= 11; id++) {
            TLRPC.TL_user user = new TLRPC.TL_user();
            user.id = id;
            click.onItemClick(0, 0, 0, new RecipientCell(context, user, null));
        }
        assertEquals(10, picker.selectedIds.size());
        assertEquals(1, picker.limitShown);
        // A click on the header cell is expected to clear the whole selection.
        click.onItemClick(0, 0, 0, new org.telegram.ui.Cells.SelectionHeaderCell(context));
        assertTrue(picker.selectedIds.isEmpty());

        TLRPC.TL_chat chat = new TLRPC.TL_chat();
        chat.id = 5;
        // Chats are stored under their negated id, so chat 5 appears as -5. It is added at once,
        // and a confirmation dialog with an "Add" button opens.
        click.onItemClick(0, 0, 0, new RecipientCell(context, null, chat));
        assertTrue(picker.selectedIds.contains(-5L));
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add", dialog.positiveText);
        // Dismissing instead of confirming must undo the tentative selection, but only after the
        // main looper runs the queued dismiss handling.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.selectedIds.contains(-5L));
        click.onItemClick(0, 0, 0, new RecipientCell(context, null, chat));
        dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button keeps the chat and counts it in chatsSelected.
        dialog.positiveListener.onClick(dialog, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.selectedIds.contains(-5L) && picker.chatsSelected == 1);

        // In mode 3, country cells are keyed by the name's String.hashCode() widened to long, and
        // selecting one resets searchQuery to null.
        picker.mode = 3;
        picker.searchQuery = "ger";
        click.onItemClick(0, 0, 0, new CountryCell(context, "Germany"));
        assertTrue(picker.selectedIds.contains((long) "Germany".hashCode()));
        assertNull(picker.searchQuery);
    }

    @Test
    public void insetsAreResolvedAndPassedToChildren() {
        // System bars with top 24 and bottom 48 give distinct values, so each assertion below can
        // trace which consumer received which side.
        android.view.WindowInsets raw = new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, 24, 0, 48)).build();
        insets.WindowInsetsData data = new insets.WindowInsetsData(raw);
        RootContainer root = new RootContainer(context);
        View tagged = new View(context);
        // The view tagged "skip" is left out of inset dispatch, so only the plain child's listener
        // counts and got ends as {1, 0}.
        tagged.setTag("skip");
        int[] got = new int[2];
        View plain = new View(context);
        plain.setOnApplyWindowInsetsListener((v, i) -> { got[0]++; return i; });
        tagged.setOnApplyWindowInsetsListener((v, i) -> { got[1]++; return i; });
        root.addView(plain);
        root.addView(tagged);
        // The root returns the CONSUMED marker, records the top inset in AndroidUtilities.insetTop
        // and keeps the bottom inset in root.insets.
        assertSame(insets.WindowInsetsData.CONSUMED, new MultiCallback(root, 0).onApplyWindowInsets(root, data));
        assertEquals(24, org.telegram.messenger.AndroidUtilities.insetTop);
        assertEquals(48, root.insets.bottom);
        assertArrayEquals(new int[]{1, 0}, got);

        InsetAwareView bar = new InsetAwareView(context);
        // With argument 14 and an InsetAwareView target, the bottom value 48 lands in bottomInset.
        new MultiCallback(bar, 14).onApplyWindowInsets(bar, data);
        assertEquals(48, bar.bottomInset);
    }

    @Test
    public void botWebMessageIsCheckedBeforeItIsDelivered() {
        BotWebView view = new BotWebView(context);
        PermissionHelper helper = new PermissionHelper(view);
        view.permissionHelper = helper;
        // With checkOrigin on, the first message is logged as coming from an untrusted origin and
        // is not delivered, so it occupies logs[0].
        helper.checkOrigin = true;
        helper.trustedHost = "bot.example";
        MultiCallback listener = new MultiCallback(view, 0);
        Uri origin = Uri.parse("https://bot.example/app");
        listener.onMessageReceived(view, new ShapeRect("{\"eventType\":\"x\"}", 0, null), origin, true, null);
        assertEquals("onBotWebMessage ignored: untrusted origin", helper.logs.get(0));
        // With the check off, three messages follow in order. The blank eventType is logged as an
        // invalid event type, web_app_ready is delivered to helper.events with null data, and the
        // payload-less message with 1 is logged as an invalid source or payload.
        helper.checkOrigin = false;
        listener.onMessageReceived(view, new ShapeRect("{\"eventType\":\"\"}", 0, null), origin, true, null);
        listener.onMessageReceived(view, new ShapeRect("{\"eventType\":\"web_app_ready\"}", 0, null), origin, true, null);
        listener.onMessageReceived(view, new ShapeRect(null, 1, null), origin, true, null);
        assertEquals("onBotWebMessage ignored: invalid event type", helper.logs.get(1));
        assertEquals("onBotWebMessage ignored: invalid source or payload", helper.logs.get(2));
        assertEquals("web_app_ready", helper.events.get(0)[0]);
        assertNull(helper.events.get(0)[1]);
    }

    @Test
    public void stickerSetIsReadInEitherLayout() {
        // Bytes are written in this order: flags 256, two longs, title, short name, then 99, 12
        // and 3. The same stream serves both layouts below.
        SerializedData out = new SerializedData();
        out.writeInt32(256);
        out.writeInt64(7);
        out.writeInt64(8);
        out.writeString("Cats");
        out.writeString("cats");
        out.writeInt64(99);
        out.writeInt32(12);
        out.writeInt32(3);
        byte[] bytes = out.toByteArray();
        // The current layout reads 99 as thumb_document_id and 12 as count, while the layer143
        // layout reads 99 into count. A single byte stream therefore shows where the two layouts
        // diverge.
        TLRPC.TL_stickerSet set = (TLRPC.TL_stickerSet) new MultiCallback(new TLRPC.TL_stickerSet(), 8).deserialize(new InputSerializedData(bytes), 0, true);
        assertEquals(99, set.thumb_document_id);
        assertEquals(12, set.count);
        TLRPC.TL_stickerSet old = (TLRPC.TL_stickerSet) new MultiCallback(new TLRPC.TL_stickerSet_layer143(), 0).deserialize(new InputSerializedData(bytes), 0, true);
        assertEquals(99, old.count);
    }

    @Test
    public void sessionTasksRunUnlessReleased() throws Exception {
        MediaSessionImpl session = new MediaSessionImpl();
        ControllerInfo controller = new ControllerInfo();
        // Replies sent to the controller land in this SparseArray keyed by sequence number, so
        // answered.get(seq) shows which sequences were answered.
        var answered = new android.util.SparseArray<SessionResult>();
        controller.controllerCb = answered::put;
        int[] ran = {0};
        PlayerAction action = (player, c) -> ran[0]++;
        // A plain PlayerAction resolves to the ImmediateResult.DONE marker, runs once and replies
        // result code 0 for sequence 4.
        assertSame(future.ImmediateResult.DONE, new MultiCallback(action, 0).resolve(session, controller, 4));
        assertEquals(0, answered.get(4).resultCode);
        MultiCallback like = new MultiCallback(new command.SessionCommand("like"), 1);
        // Without a session callback, the custom "like" command resolves to -6. Once a callback
        // answering 0 for "like" is installed, the same call yields 0.
        assertEquals(-6, code(like.resolve(session, controller, 6)));
        session.sessionCallback = (s, c, command) -> Futures.immediateFuture(new SessionResult(command.action.equals("like") ? 0 : -6));
        assertEquals(0, code(like.resolve(session, controller, 6)));
        // After release the action is skipped (ran stays at 1 from sequence 4), sequence 5 gets no
        // reply, and the custom command fails with -100.
        session.released = true;
        new MultiCallback(action, 0).resolve(session, controller, 5);
        assertEquals(1, ran[0]);
        assertNull(answered.get(5));
        assertEquals(-100, code(like.resolve(session, controller, 6)));
    }

    static int code(Object result) throws Exception {
        // Future.get() blocks until the result exists, which is immediate for the
        // already-completed futures these calls return.
        return ((SessionResult) ((java.util.concurrent.Future<?>) result).get()).resultCode;
    }

    @Test
    public void dialogActionsAndBackKeyCloseWhatTheyHold() {
        ActionDialog dialog = new ActionDialog(context);
        int[] cancels = {0};
        dialog.onCancelListener = d -> cancels[0]++;
        dialog.show();
        // With argument 12, a click cancels the dialog: the cancel listener fires exactly once and
        // the dialog stops showing.
        new MultiCallback(dialog, 12).onClick(dialog, 0);
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());

        PopupMenuHost host = new PopupMenuHost();
        host.popupWindow = new ActionBarPopupWindow();
        host.popupWindow.setContentView(new View(context));
        host.popupWindow.showAtLocation(new View(context), 0, 0, 0);
        // A MENU key press leaves the popup open; only BACK dismisses it.
        new MultiCallback(host, 0).onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(host.popupWindow.isShowing());
        new MultiCallback(host, 0).onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(host.popupWindow.isShowing());
    }

    @Test
    public void callBackgroundFrameIsBlurredAndShown() {
        VoipBackground background = new VoipBackground(context);
        // A 20x1 black row with one white pixel at x = 19. After blurring, light spreads left so x
        // = 13 is no longer black, and x = 19 is no longer pure white.
        Bitmap frame = Bitmap.createBitmap(20, 1, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        frame.setPixel(19, 0, Color.WHITE);
        // The blur writes into the passed bitmap itself, and background.blurred is set to that
        // same instance only after the main looper runs.
        new MultiCallback(background, 0).run(frame, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(frame, background.blurred);
        assertNotEquals(Color.BLACK, frame.getPixel(13, 0));
        assertNotEquals(Color.WHITE, frame.getPixel(19, 0));
    }
}
