/*
 * Robolectric tests of ActionRunnable, which pairs a target with an int act code and, on run(),
 * performs the action that code selects on that target. Each test builds small targets, sets their
 * fields directly, runs one or more codes, and checks the resulting fields, views, animators or
 * NotificationCenter events. Delayed work and animation frames are driven by advancing the main
 * looper with idle. The last test shows that a target of the wrong type for its code throws
 * ClassCastException.
 */
package app.dispatch4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.WebAppOverlay;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Stories.ProfileStoriesView;
import org.telegram.ui.Wallet.*;
import org.telegram.ui.ChatsActivity;
import org.telegram.ui.ChatScreen;

import viewer.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final android.content.Context context = RuntimeEnvironment.getApplication();

    private static void run(Object target, int act) {
        // Runs synchronously on the test thread, so an act's direct effects are visible right
        // after the call.
        new ActionRunnable(target, act).run();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void forwardingActsReachTheirTargets() {
        boolean[] hit = new boolean[4];
        // Act 0 calls the back handler. The later codes pause (10), start an animator (16), hide
        // controls (19), refresh (23), switch tab (26), hide a sheet (27), apply a pending value
        // (28) and run a pending task (99).
        run((BackHandler) () -> hit[0] = true, 0);
        playback.PausableView pausable = new playback.PausableView(context);
        run(pausable, 10);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        run(animator, 16);
        HideTask.Controls controls = new HideTask.Controls();
        run(new HideTask(controls), 19);
        run(new RefreshTask(() -> hit[1] = true), 23);
        run(new TabSwitchTask("stories"), 26);
        ViewerSheet sheet = new ViewerSheet();
        sheet.showing = true;
        run(sheet, 27);
        controls.ValueApplier applier = new controls.ValueApplier(v -> hit[2] = "v".equals(v));
        applier.value = "v";
        applier.pending = true;
        // Act 28 passes the stored value to the applier's consumer and clears pending.
        run(applier, 28);
        run(new controls.PendingTask(() -> hit[3] = true), 99);
        // Acts 4, 7, 6 and 25 are only run; the test checks that they complete without throwing.
        for (int act : new int[]{4, 7, 6, 25}) {
            run(act == 4 ? new FrameDrawable() : act == 7 ? new OverlayDrawable() : act == 6 ? new RefreshView(context) : new ProfileStoriesView(context), act);
        }
        assertTrue(hit[0] && hit[1] && hit[2] && hit[3] && pausable.paused && animator.isStarted());
        assertFalse(controls.visible || sheet.showing || applier.pending);
        // TabSwitcher.selected is static, so this value outlives the test.
        assertEquals("stories", TabSwitcher.selected);
    }

    @Test
    public void walletActsSelectOnlyOnAShownPageAndOpenItems() {
        WalletPageHost host = new WalletPageHost();
        // With no page on the host, selecting does nothing and does not throw.
        run(new NftSelection(new TL_wallet.nftItem(), host), 1);
        host.page = new NftPage();
        TL_wallet.nftItem item = new TL_wallet.nftItem();
        host.page.items.add(new TL_wallet.nftItem());
        host.page.items.add(item);
        run(new NftSelection(item, host), 1);
        // A page that is not shown ignores the selection and keeps position -1.
        assertEquals(-1, host.page.selectedPosition);
        host.page.shown = true;
        run(new NftSelection(item, host), 1);
        run(new ItemOpening(item, host), 2);
        // Once the page is shown, the item's index (1) is selected, and act 2 records the item as
        // opened.
        assertEquals(1, host.page.selectedPosition);
        assertSame(item, host.page.openedItem);
    }

    @Test
    public void deferredBoundsAlignAndSheet() {
        BoundsLayout layout = new BoundsLayout(context);
        layout.pendingLayout = layout.layoutScheduled = true;
        layout.lastRight = 30;
        layout.lastBottom = 40;
        // Act 3 lays the view out to the remembered right edge (width 30) and clears both deferred
        // flags.
        run(layout, 3);
        assertEquals(30, layout.getWidth());
        assertFalse(layout.pendingLayout || layout.layoutScheduled);
        int[] aligned = new int[1];
        AlignedLayout aligner = new AlignedLayout();
        aligner.aligner = () -> aligned[0]++;
        run(aligner, 9);
        aligner.alignIndex = 2;
        // The aligner runs only on the second call, with alignIndex 2, so the count is 1.
        run(aligner, 9);
        assertEquals(1, aligned[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupSheet popup = new PopupSheet(activity);
        popup.show();
        // Act 12 takes an array of sheets and dismisses the one it holds.
        run(new PopupSheet[]{popup}, 12);
        assertFalse(popup.isShowing());
        EditTextBoldCursor edit = new EditTextBoldCursor(activity);
        activity.setContentView(edit);
        // The edit text must be attached to the window to take focus under act 11.
        run(edit, 11);
        assertTrue(edit.hasFocus());
    }

    @Test
    public void cubeFramesTurnSortAndSettle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CubeView cube = new CubeView(activity);
        activity.setContentView(cube);
        cube.velocityX = 90;
        // Act 5 turns the cube by its velocity for one frame, then sorts the faces.
        run(cube, 5);
        // Turned 90 degrees about y, the +x face points away (drawn first) and -x faces the viewer.
        assertEquals(0, (int) cube.faceOrder[0]);
        assertEquals(1, (int) cube.faceOrder[5]);
        float speed = cube.velocityX;
        idle(16);
        // One 16 ms frame later the velocity has decayed.
        assertTrue(cube.velocityX < speed);

        float[] to = new float[16];
        CubeView.axisRotation(1, 0, 30, to);
        cube.velocityX = 0;
        cube.inertia = new CubeInertia(cube, Arrays.asList(new InertiaStep(InertiaStep.Kind.SETTLE, 3)), to, 0, 0);
        cube.inertia.freeSpin = false;
        // With a single settle step toward the target matrix and free spin off, after 48 ms the
        // rotation equals the target exactly (delta 0) and the inertia stops.
        idle(48);
        assertArrayEquals(to, cube.rotationMatrix, 0);
        assertTrue(cube.inertia.stopped);
        // Replaces the content view, detaching the cube from the window.
        activity.setContentView(new View(activity));
    }

    @Test
    public void giftBackdropWaitsForItsImageThenCrossFades() {
        List<TL_stars.starGiftAttributeBackdrop> backdrops = new ArrayList<>();
        for (int color : new int[]{0x111111, 0x222222}) {
            TL_stars.starGiftAttributeBackdrop b = new TL_stars.starGiftAttributeBackdrop();
            b.center_color = b.edge_color = b.text_color = color;
            backdrops.add(b);
        }
        GiftBackdropView view = new GiftBackdropView(context, new GiftBackdropView.Cycler(Arrays.asList("gift")),
                new GiftBackdropView.Cycler(backdrops), new GiftBackdropView.Cycler(Arrays.asList(new TL_stars.starGiftAttributePattern())));
        view.loadState = new GiftBackdropView.LoadState();
        // Status 1 is the load state under which act 8 has to wait for an image.
        view.loadState.status = 1;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        run(view, 8);
        // The front index stays 0 until the third image view gets a drawable.
        assertEquals(0, view.frontIndex);
        view.imageViews[2].getImageReceiver().setImageBitmap(new ColorDrawable());
        idle(150);
        // 150 ms after the image arrives, the front switches to 1, slot 2 holds the first
        // backdrop, and the text color takes its 0x111111.
        assertEquals(1, view.frontIndex);
        assertSame(backdrops.get(0), view.backdrops[2]);
        assertEquals(0x111111, view.textColor);
        idle(400);
        assertNull(view.switchAnimator);
        // After 400 ms more the cross-fade is done: the animator is cleared and the progress is
        // left at 1.
        assertEquals(1f, view.switchProgress, 0);
    }

    @Test
    public void webSessionClosesAndActionDialogGoesToTheShownFragment() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        webapp.WebSession session = new webapp.WebSession();
        session.fragment = new ChatScreen();
        activity.presentFragment(session.fragment);
        // Act 17 on a ChatScreen fragment shows an ActionDialog of kind 11 on that fragment.
        run(new webapp.WebClient(session), 17);
        assertEquals(11, ((dialogs.ActionDialog) session.fragment.visibleDialog).kind);
        session.fragment = new BaseFragment();
        // With a plain fragment instead, the dialog goes to the fragment on top of the activity.
        run(new webapp.WebClient(session), 17);
        assertSame(LaunchActivity.getLastFragment(), ((dialogs.ActionDialog) LaunchActivity.getLastFragment().visibleDialog).fragment);

        session.overlay = new WebAppOverlay(activity);
        session.fragment = LaunchActivity.getLastFragment();
        org.telegram.ui.web.SessionHolder holder = new org.telegram.ui.web.SessionHolder();
        holder.session = session;
        // Act 15 hides the overlay and closes the session's fragment, leaving no fragment on the
        // activity.
        run(holder, 15);
        assertEquals(View.GONE, session.overlay.getVisibility());
        assertNull(LaunchActivity.getLastFragment());
    }

    @Test
    public void chatsPageClosesSearchFirstThenHides() {
        ChatsActivity chats = new ChatsActivity();
        chats.page.searching = chats.page.search.open = true;
        // The first act 18 only closes the open search; the second hides the page.
        run(chats, 18);
        assertFalse(chats.page.search.open || chats.page.hidden);
        run(chats, 18);
        assertTrue(chats.page.hidden);
    }

    @Test
    public void viewerStateNotifyResumeResetAndPeek() {
        Object[] got = new Object[1];
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> got[0] = args[0], 176);
        // Act 20 posts the state's value under event 176 on its account. It is read without
        // idling, so delivery is immediate.
        run(new NotifyTask(new NotifyTask.State(0, "paused")), 20);
        assertEquals("paused", got[0]);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        ViewerLayout layout = new ViewerLayout();
        layout.dialog = new ViewerLayout.Dialog();
        layout.tracker = new ViewerLayout.Tracker();
        layout.tracker.state = 2;
        layout.ready = true;
        // While the tracker is in state 2, act 21 does not resume the dialog; after ResetTask (act
        // 22) it does.
        run(layout, 21);
        assertFalse(layout.dialog.resumed);
        run(new ResetTask(layout), 22);
        run(layout, 21);
        assertTrue(layout.dialog.resumed);

        PeekTask.Host host = new PeekTask.Host();
        DialogPeekDelegate.Dialog dialog = new DialogPeekDelegate.Dialog();
        host.peekDelegate = new DialogPeekDelegate(dialog);
        LoopingPlayer player = new LoopingPlayer();
        player.position = 5;
        host.playerHolder.player = player;
        host.lastActionTime = 7;
        host.pressed = host.gesture.active = true;
        // While the gesture is active, act 24 does nothing. Once it ends and the view is still
        // pressed, the player position and last action time are both reset to 0.
        run(new PeekTask(host), 24);
        host.gesture.active = false;
        run(new PeekTask(host), 24);
        assertEquals(0, player.position + host.lastActionTime);
        host.pressed = false;
        dialog.pager.busy = true;
        // With nothing pressed, a busy pager keeps the dialog open; once idle, act 24 closes it.
        run(new PeekTask(host), 24);
        assertFalse(dialog.closed);
        dialog.pager.busy = false;
        run(new PeekTask(host), 24);
        assertTrue(dialog.closed);
    }

    @Test(expected = ClassCastException.class)
    public void aTargetOfTheWrongTypeThrows() {
        // A plain Object fits no act, so the cast inside run() throws.
        run(new Object(), 0);
    }
}
