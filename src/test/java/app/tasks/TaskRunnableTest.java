/*
 * Runs one case-switched runnable, built from a target and a case id, across many ids and checks
 * the effect each leaves. The effects checked include log lines, drawable and view invalidation,
 * single calls, counters, activity internals, an emoji font load, lifecycle events, a selector
 * failure, overlay hiding and clipboard copying. Runs happen inline on the test thread, and where
 * a case posts work the test idles the main looper before asserting. One constructor also takes a
 * leading callback, which case 20 needs.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.activity.h;
import androidx.activity.i_2;
import androidx.activity.m_2;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.emoji2.text.r_2;
import androidx.lifecycle.e0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.ChatOverlay;
import app.chat.OverlayPanel;
import app.common.Holder;
import app.credentials.exceptions.GetCredentialError;
import app.dispatch.FrameDrawable;
import app.dispatch.InvalidatableView;
import app.dispatch.ShimmerDrawable;
import app.dispatch.ViewState;
import app.dispatch2.DialogHost;
import app.dispatch2.MediaHost;
import app.dispatch2.Overlay;
import app.dispatch2.OverlayOwner;
import app.dispatch2.ProfileHost;
import app.dispatch2.SettingsHost;
import app.dispatch2.ShareHost;
import app.emoji.EmojiMetadata;
import app.selector.SelectorLauncher;
import app.updates.UpdateQueue;
import app.viewer.ViewerController;
import app.viewer.ViewerState;
import app.viewer.ViewerTask;
import kotlin.jvm.internal.q_2;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void credentialClearOutcomesAreLogged() {
        // Case 0 logs the throwable it was given under the credential provider's tag, and case 1
        // logs a message starting with Credential state cleared; the list is read in emission
        // order.
        new TaskRunnable(new IllegalStateException("no account"), 0).run();
        new TaskRunnable(new q_2(), 1).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(CredentialProviderPlayServicesImpl.TAG);
        assertEquals("no account", logs.get(0).throwable.getMessage());
        assertTrue(logs.get(1).msg.startsWith("Credential state cleared"));
    }

    @Test
    public void redrawKindsInvalidateTheirTarget() {
        ArrayList<Drawable> redrawn = new ArrayList<>();
        Drawable.Callback callback = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                redrawn.add(who);
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        FrameDrawable frame = new FrameDrawable();
        ShimmerDrawable shimmer = new ShimmerDrawable();
        // Each drawable needs a callback for its invalidation to be observed; the shared list also
        // records the order, frame then shimmer.
        frame.setCallback(callback);
        shimmer.setCallback(callback);
        new TaskRunnable(frame, 2).run();
        new TaskRunnable(shimmer, 3).run();
        assertEquals(Arrays.asList(frame, shimmer), redrawn);

        InvalidatableView view = new InvalidatableView(context());
        // Clears any invalidation recorded before the run, so the check sees only what case 9
        // does.
        shadowOf(view).clearWasInvalidated();
        new TaskRunnable(view, 9).run();
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void oneCallKindsReachTheirTarget() {
        ArrayList<String> calls = new ArrayList<>();
        // Cases 4 to 8 each make one call on a single-method target; 5 and 6 both commit, so
        // commit appears twice.
        new TaskRunnable((app.dispatch.StateTask) () -> calls.add("resume"), 4).run();
        new TaskRunnable((app.dispatch.ChangeTask) () -> calls.add("commit"), 5).run();
        new TaskRunnable((app.dispatch.ChangeTask) () -> calls.add("commit"), 6).run();
        new TaskRunnable((app.dispatch.ActionTask) () -> calls.add("perform"), 7).run();
        new TaskRunnable((app.dispatch.SignalTask) () -> calls.add("emit"), 8).run();
        UpdateQueue queue = new UpdateQueue();
        queue.pending.add(() -> calls.add("update"));
        // Case 10 runs every pending update and removes it, which leaves the queue empty.
        new TaskRunnable(queue, 10).run();
        ViewerController controller = new ViewerController();
        controller.page = () -> calls.add("refresh");
        new TaskRunnable(controller, 21).run();
        assertEquals(Arrays.asList("resume", "commit", "commit", "perform", "emit", "update", "refresh"), calls);
        assertTrue(queue.pending.isEmpty());

        ViewState state = new ViewState();
        state.requested = 3;
        // Case 11 copies requested (3) into applied.
        new TaskRunnable(state, 11).run();
        assertEquals(3, state.applied);
        ViewerState viewer = new ViewerState();
        viewer.pendingCount = 1;
        // Case 22 lowers pendingCount from 1 to 0, and case 23 below unpauses its task.
        new TaskRunnable(viewer, 22).run();
        assertEquals(0, viewer.pendingCount);
        ViewerTask task = new ViewerTask();
        task.paused = true;
        new TaskRunnable(task, 23).run();
        assertFalse(task.paused);
        ChatOverlay overlay = new ChatOverlay();
        // With no panel, case 19 completes without effect; once a panel exists, it moves the panel
        // to state 3.
        new TaskRunnable(overlay, 19).run();
        overlay.panel = new OverlayPanel();
        new TaskRunnable(overlay, 19).run();
        assertEquals(3, overlay.panel.state);
        // A null target for case 17 throws NullPointerException rather than being skipped.
        assertThrows(NullPointerException.class, () -> new TaskRunnable(null, 17).run());
    }

    public static final class MenuActivity extends h {
        /**
         * Counts options-menu creations, so a rebuild triggered by case 12 can be detected.
         */
        int menus;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            return true;
        }
    }

    @Test
    public void activityInternalsRun() {
        org.robolectric.android.controller.ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class);
        controller.get().setTheme(android.R.style.Theme_Material);
        MenuActivity activity = controller.setup().get();
        // Lets initial menu creation settle before the baseline count is taken.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int before = activity.menus;
        // Case 12 must cause at least one more menu creation, which may be posted, hence the
        // second idle.
        new TaskRunnable(activity, 12).run();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(activity.menus > before);

        i_2 reporter = new i_2();
        ArrayList<String> reported = new ArrayList<>();
        reporter.onReportCallbacks.add(() -> reported.add("drawn"));
        // Running case 13 twice reports only once, so a second run adds nothing.
        new TaskRunnable(reporter, 13).run();
        new TaskRunnable(reporter, 13).run();
        assertEquals(Arrays.asList("drawn"), reported);

        List<Object> callbacks = new ArrayList<>(Arrays.asList("back"));
        // Case 14 on this target leaves the supplied list empty.
        new TaskRunnable(new m_2(callbacks, "back"), 14).run();
        assertTrue(callbacks.isEmpty());
    }

    static final class FontCallback implements r_2.Callback {
        /**
         * Records the last success or failure, so the test can check that only one of the two
         * fired.
         */
        EmojiMetadata loaded;
        Throwable failed;

        public void onLoaded(EmojiMetadata metadata) {
            loaded = metadata;
        }

        public void onFailed(Throwable error) {
            failed = error;
        }
    }

    @Test
    public void emojiFontLoadsItsMetadataOrReportsTheFailure() throws Exception {
        // An sfnt with one "meta" table (at 28) whose "Emji" entry holds 4 bytes.
        ByteBuffer font = ByteBuffer.allocate(60);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(32);
        font.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456d6a69).putInt(28).putInt(4);
        // These four payload bytes are what the loaded metadata buffer should expose.
        font.put(new byte[]{9, 8, 7, 6});
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        FontCallback callback = new FontCallback();
        r_2 loader = new r_2(context(), Uri.fromFile(file), callback);
        // Case 15 loads the font and delivers its metadata: the buffer starts at the first payload
        // byte, 9, and spans all 4 bytes, and no failure is reported.
        new TaskRunnable(loader, 15).run();
        assertNull(callback.failed);
        assertEquals(9, callback.loaded.metadata.get(0));
        assertEquals(4, callback.loaded.metadata.remaining());
        assertNull(loader.n);

        FontCallback missing = new FontCallback();
        // A path that does not exist fails through onFailed with the fetchFonts message shown, and
        // no metadata is delivered.
        new TaskRunnable(new r_2(context(), Uri.fromFile(new File(file.getPath() + ".gone")), missing), 15).run();
        assertEquals("fetchFonts result is not OK. (1)", missing.failed.getMessage());
        assertNull(missing.loaded);
    }

    @Test
    public void processLifecycleSendsStopOnlyAfterPause() {
        e0_2 owner = new e0_2();
        owner.a = 1;
        // First run: with a at 1, only ON_PAUSE is recorded; the second run, with a at 0 and b at
        // 1, appends ON_STOP after it and leaves d true.
        new TaskRunnable(owner, 16).run();
        assertEquals(Arrays.asList(androidx.lifecycle.m_2.ON_PAUSE), owner.f.events);
        owner.a = 0;
        owner.b = 1;
        new TaskRunnable(owner, 16).run();
        assertEquals(Arrays.asList(androidx.lifecycle.m_2.ON_PAUSE, androidx.lifecycle.m_2.ON_STOP), owner.f.events);
        assertTrue(owner.d);
    }

    @Test
    public void selectorLaunchFailureReachesTheCallback() {
        SelectorLauncher launcher = new SelectorLauncher();
        launcher.launching = true;
        ArrayList<GetCredentialError> errors = new ArrayList<>();
        // Case 20 on a launcher marked as launching clears the flag and sends the callback a type
        // 4 error whose message starts with the selector launch failure text.
        new TaskRunnable(errors::add, launcher, 20).run();
        assertFalse(launcher.launching);
        assertEquals(4, errors.get(0).type);
        assertTrue(errors.get(0).getMessage().startsWith("Failed to launch the selector UI."));
        // Without the leading callback, case 20 throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaskRunnable(launcher, 20).run());
    }

    @Test
    public void hostsHideTheirOverlayThenClose() {
        // Four hosts share one owner overlay, and the share host is reached through a Holder;
        // cases 24 and 26 to 29 each hide an overlay and then close their host.
        OverlayOwner owner = new OverlayOwner(new Overlay(context()));
        DialogHost dialog = new DialogHost(owner);
        ProfileHost profile = new ProfileHost(owner);
        MediaHost media = new MediaHost(owner);
        ShareHost share = new ShareHost(owner);
        Holder holder = new Holder();
        holder.value = share;
        SettingsHost settings = new SettingsHost();
        settings.progressView = new Overlay(context());
        new TaskRunnable(dialog, 24).run();
        new TaskRunnable(settings, 26).run();
        new TaskRunnable(holder, 27).run();
        new TaskRunnable(profile, 28).run();
        new TaskRunnable(media, 29).run();
        assertEquals(View.GONE, owner.overlay.getVisibility());
        assertEquals(View.GONE, settings.progressView.getVisibility());
        assertTrue(dialog.closed && profile.closed && media.finished && share.exited && settings.dismissed);
    }

    @Test
    public void businessChatLinkIsCopiedWithANotice() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A fragment is presented first; the notice is then looked for as the newest child of the
        // activity's container.
        activity.presentFragment(new BaseFragment());
        TL_account.TL_businessChatLink link = new TL_account.TL_businessChatLink();
        link.link = "https://example.org/m/abc";
        // Case 25 copies the link and shows a notice; both are read back below from the system
        // clipboard's primary clip and the last container child.
        new TaskRunnable(link, 25).run();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextView notice = (TextView) activity.container.getChildAt(activity.container.getChildCount() - 1);
        assertEquals("Link copied to clipboard.", notice.getText().toString());
    }
}
