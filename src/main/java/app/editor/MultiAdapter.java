/*
 * Implements many unrelated callback interfaces in one class, where the role is fixed when the
 * object is built. Each constructor sets `kind` and stores the object to act on in `target`. Each
 * interface method casts `target` to the type that method needs, so it only works for the role the
 * object was built for; a mismatched call fails with a ClassCastException. Roles include
 * photo-filter values, brush size, audio-renderer events posted to a handler, vCard alert rows,
 * popup menus, a hint's auto-hide timer, a content-provider query and pager scrolling. Many
 * remaining interface methods are empty or return fixed defaults.
 */
package app.editor;

import app.dispatch.CommandView;
import app.dispatch.FlagDispatchTask;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.car.app.j_2;
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;

import anim.AnimationSpec;

import app.twobytes.android.R;

import brush.Brush;
import brush.BrushSettings;
import brush.RenderHost;
import brush.RenderQueue;
import brush.RenderTask;

import callbacks.ListCallback;

import categories.CategorySet;

import codec.ParcelCodec;

import common.BinderProxy;
import common.LayoutFactory;

import delegates.RemoteDelegate;

import events.DispatchRunnable;
import events.IntEventTask;
import events.TransitionCallback;

import fontquery.ContentQuery;

import frames.FrameHost;

import inject.InstanceProvider;

import providers.ContextProvider;

import app.dispatch2.MenuItemAction;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import links.LinkOpener;

import listener.RendererListener;


import app.holder.ErrorDispatchTask;
import app.holder.ConfigDispatchTask;
import app.holder.MultiRoleHolder;
import app.holder.SinkConfig;
import app.holder.SinkCallbacks;

import measure.LayoutInfo;

import numeric.VersionFormatter;

import options.OptionSet;

import paint.BrushSizeProvider;
import paint.PaintHost;

import playback.PlaybackEventTask;

import remote.RemoteHandle;

import renderer.RendererBase;

import slider.SlideListener;
import slider.SlideSource;
import slider.SliderView;

import storage.DataStore;

import templates.TemplateSet;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.TextViews;
import org.telegram.messenger.ContactsFormatter;
import org.telegram.messenger.ForwardInfo;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.MediaEntry;
import org.telegram.messenger.VcardItem;
import org.telegram.messenger.FilterState;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.TextStyler;
import org.telegram.messenger.MessageEventListener;
import org.telegram.messenger.CachedItems;
import org.telegram.messenger.PreviewItem;
import org.telegram.messenger.CellPayload;
import org.telegram.messenger.RefreshableView;
import org.telegram.messenger.TimedToken;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.RecentItems;
import org.telegram.messenger.ImageReceiverListener;
import org.telegram.messenger.AppLog;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.MenuSubItem;
import org.telegram.ui.ActionBar.DialogSheet;
import org.telegram.ui.ActionBar.ThemeHelper;
import org.telegram.ui.ActionBar.ActionBarFragment;
import org.telegram.ui.ActionBar.ThemeKeys;
import org.telegram.ui.Cells.SelectionOverlay;
import org.telegram.ui.Cells.CellHolder;
import org.telegram.ui.Cells.HideTask;
import org.telegram.ui.Cells.MessageCellDelegate;
import org.telegram.ui.Cells.CellUtils;
import org.telegram.ui.Cells.CellWithDelegate;
import org.telegram.ui.Cells.PhotoCell;
import org.telegram.ui.Cells.HintController;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.Components.SizeSpec;
import org.telegram.ui.Components.PagerCallback;
import org.telegram.ui.Components.OverlayHost;
import org.telegram.ui.Components.PickerListener;
import org.telegram.ui.Components.PagerLayout;
import org.telegram.ui.Components.SearchCallback;
import org.telegram.ui.Components.VcardRowView;
import org.telegram.ui.Components.VcardHeaderView;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.VcardAlert;
import org.telegram.ui.Components.AvatarPicker;
import org.telegram.ui.Components.ItemStateChecker;
import org.telegram.ui.Components.FilterValuesProvider;
import org.telegram.ui.Components.AnimatedEmojiDrawer;
import org.telegram.ui.Components.PopupMenuLayout;
import org.telegram.ui.Components.ResultsAdapter;
import org.telegram.ui.Components.Selection;
import org.telegram.ui.Components.SearchScreen;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.TabDelegate;
import org.telegram.ui.Components.Overlay;
import org.telegram.ui.HostFragment;
import org.telegram.ui.ScreenOverlay;
import org.telegram.ui.ScreenDelegate;

import common.Checks;

public class MultiAdapter implements ListCallback, SinkCallbacks, SlideListener, BrushSizeProvider, FilterValuesProvider, ContentQuery, InstanceProvider, ImageReceiverListener, MessageEventListener, MessageCellDelegate, ItemStateChecker, PickerListener, TabDelegate, ScreenDelegate, TransitionCallback, SearchCallback, PagerCallback {
    /**
     * Role selector set once by each constructor. Only `invalidate` and `onImageReady` branch on
     * it: kind 8 and kind 16 pick a special branch, and every other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * The object this adapter acts on. Its runtime type must match what the called method casts
     * to: for example FilterState for the filter getters, FfmpegAudioRenderer for the sink
     * callbacks, and SharedPreferences for `clearPreferences`.
     */
    public Object target;

    @Override
    public boolean isVisible() { return false; }

    private void updateReceiverFirst(ImageReceiver receiver, boolean a, boolean b, boolean c) {}

    private void updateReceiverSecond(ImageReceiver receiver, boolean a, boolean b, boolean c) {}

    private void setDrawableFirst(int i, Drawable drawable) {}

    private void setDrawableSecond(int i, Drawable drawable) {}

    @Override
    public void openGallery() {
        try {
            // A GET_CONTENT intent limited to image MIME types lets the user pick any image from a
            // content source. The result comes back to the picker's activity under request code
            // 14.
            Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
            galleryIntent.setType("image/*");
            ((AvatarPicker)target).activity.startActivityForResult(galleryIntent, 14);
        } catch (Exception e) {
            // Any failure to start the picker, such as having no activity that can handle the
            // intent, is logged and swallowed, so the tap simply does nothing.
            AppLog.logException(e);
        }
    }

    // Builds the size list from a fraction of the display size; orientation 3 also adds the rotated size.
    public static MultiAdapter createSizedAdapter(float ratioPercent, int orientation) {
        // `ratioPercent` is used directly as a multiplier, so 0.5 on a 1080x1920 display gives
        // w=540 and h=960. Casting to int truncates any fraction.
        Point screen = AndroidUtilities.displaySize;
        int w = (int) (screen.x * ratioPercent);
        int h = (int) (screen.y * ratioPercent);
        // A square size has no orientation to choose, so only that single size is kept.
        if (w == h) {
            return new MultiAdapter(w, h, new int[0]);
        }
        // Orientation 3 keeps both shapes. With 540x960 the list becomes [540x960, 960x540].
        if (orientation == 3) {
            return new MultiAdapter(w, h, new int[] {h, w});
        }
        // Orientation 1 keeps the shape whose width is smaller than its height. Any other value
        // keeps the wider shape. With w=540 and h=960, orientation 1 keeps 540x960 and orientation
        // 0 swaps to 960x540.
        if ((orientation == 1) == (w < h)) {
            return new MultiAdapter(w, h, new int[0]);
        }
        return new MultiAdapter(h, w, new int[0]);
    }

    public MultiAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public MultiAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the size list used by the kind-20 role. The first entry is the given size, and each
     * following entry is one (width, height) pair from `extra`. An odd trailing element of `extra`
     * is ignored because of the integer division; for example, extra {960, 540} yields two
     * entries.
     */
    public MultiAdapter(int width, int height, int[] extra) {
        kind = 20;
        SizeSpec[] sizes = new SizeSpec[extra.length / 2 + 1];
        target = sizes;
        sizes[0] = new SizeSpec(width, height);
        // extra holds further (width, height) pairs
        for (int i = 0; i < extra.length / 2; i++) {
            ((SizeSpec[]) target)[i + 1] = new SizeSpec(extra[i * 2], extra[i * 2 + 1]);
        }
    }

    public MultiAdapter(Context context) {
        super();
        this.kind = 1;
        // Kind-1 role: `target` becomes this private preferences file, and `clearPreferences`
        // later wipes it through that reference.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.target = prefs;
        File noBackupDir = context.getNoBackupFilesDir();
        File noBackupFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // The marker file lives in the no-backup directory, which Android excludes from backups. A
        // missing marker together with non-empty preferences therefore means the preferences came
        // back from a restore rather than from this install.
        if (!noBackupFile.exists()) {
            try {
                // Only the call that actually creates the marker checks the preferences. If
                // `createNewFile` returns false because the file already exists, nothing is
                // cleared.
                boolean created = noBackupFile.createNewFile();
                if (created) {
                    boolean empty;
                    synchronized (this) {
                        // The read takes this object's lock, the same monitor as the synchronized
                        // `clearPreferences`, so the emptiness check and the clear do not
                        // interleave with each other.
                        empty = prefs.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // The failure is reported only when debug logging is on, and
                // the constructor still completes without the marker.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public float get() {
        // Paint role. It reads the saved brush size for the current brush's type from the settings
        // of the host's account.
        PaintHost host = (PaintHost) target;
        int k = host.account;
        Brush currentBrush = host.paintView.getCurrentBrush();
        // With no brush selected yet, the account's default size is returned instead of a per-type
        // value.
        if (currentBrush == null) {
            return BrushSettings.forAccount(k).defaultSize;
        }
        return BrushSettings.forAccount(k).getSize("-1", currentBrush.getType());
    }

    public MultiAdapter(int kind) {
        super();
        this.kind = kind;
        // Only kind 12 gets a RecentItems store; every other kind gets a CachedItems store.
        switch (kind) {
            case 12:
                target = new RecentItems();
                break;
            default:
                target = new CachedItems();
                break;
        }
    }

    public MultiAdapter(OptionSet options) {
        super();
        this.kind = 0;
        // The option set passes through Checks.notNull before being stored as the kind-0 target.
        Checks.notNull(options);
        this.target = options;
    }

    public MultiAdapter(Context context, Uri uri) {
        super();
        this.kind = 9;
        // Kind-9 role. `acquireUnstableContentProviderClient` returns null when no provider
        // matches the URI, which is why `query` and `close` both tolerate a null target.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiAdapter(String key, long seconds) {
        this.kind = 13;
        TimeUnit unit = TimeUnit.SECONDS;
        // Kind-13 role. The token holds the time-to-live in seconds that `getTimeoutIn` later
        // converts.
        this.target = new TimedToken(key, seconds);
    }

    public MultiAdapter(Context context, ActionBarFragment themeProvider) {
        this.kind = 17;
        // Kind-17 role. The sheet is stored before `init` runs, and the reset and host-fragment
        // setters further down write to this same sheet.
        DialogSheet sheet = new DialogSheet(1, context, themeProvider, false);
        this.target = sheet;
        sheet.init();
    }

    @Override
    public void onCellTap(CellWithDelegate cell) {}

    @Override
    public void onBrushSizeChanged(float value) {
        // Stores the new size under the same "-1" key that `get()` reads, then applies it to the
        // paint view. This keeps the saved value and the live brush in step.
        PaintHost ctx = (PaintHost)target;
        int k = ctx.account;
        BrushSettings.forAccount(k).putSize("-1", value);
        ctx.paintView.setBrushSize(value);
    }

    @Override
    public void onCellDoubleTap(CellWithDelegate cell) {}

    @Override
    public void onImageSet(ImageReceiver directly, boolean key, boolean create, boolean storageIndex) {
        int k = this.kind;
    }

    @Override
    public void onCellLongPress(CellWithDelegate cell) {}

    @Override
    public void onMessageAdded(MessageObject messageObject) {}

    @Override
    public void onSinkConfigured(SinkConfig key) {
        // Audio-renderer role. Each sink callback wraps its event in a task and posts it to the
        // handler held in the renderer's J holder, so listeners receive it on that handler's
        // thread.
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        // A null handler means no one is registered for events, and the event is dropped.
        if (handler != null) handler.post(new ConfigDispatchTask(holder, key, 0));
    }

    @Override
    public void onResultsUpdated(ArrayList results) {}

    @Override
    public void onWebPageLinkPressed(CellWithDelegate cell, TLRPC.WebPage page, String message, boolean isFirst) {
        LinkOpener.open(cell.getContext(), message);
    }

    @Override
    public void onPayloadTap(CellWithDelegate cell, CellPayload pageBlock) {}

    @Override
    public void onPressStateChanged(CellWithDelegate cell, boolean pressed, boolean active) {}

    @Override
    public CharacterStyle getHighlightStyle(CellWithDelegate cell) { return null; }

    @Override
    public void onAvatarPressed(CellWithDelegate cell) {}

    @Override
    public void onAvatarLongPress(CellWithDelegate cell) {}

    @Override
    public void onMessageEvent(MessageObject messageObject, String name, String first, String last, String extra, int type, int phase) {
        // Hint role. While the hint is showing, it is switched to state 2 and its hide timer
        // restarts.
        HintController container = (HintController)target;
        HideTask cell = container.hideRunnable;
        if (container.isShown()) {
            container.state = 2;
            // Cancelling before re-posting keeps at most one pending hide task. The hint then
            // disappears 5000 ms after the most recent event rather than the first.
            AndroidUtilities.cancelRunOnUIThread(cell);
            AndroidUtilities.runOnUIThreadDelayed(cell, 5000L);
        }
    }

    @Override
    public void onDrawableSet(int type, Drawable fileType) {
        int k = this.kind;
    }

    @Override
    public void onDismissed() {}

    @Override
    public boolean shouldShowReply(CellWithDelegate cell, MessageObject messageObject) { return false; }

    @Override
    public void onPreviewReady(PreviewItem view) {}

    @Override
    public void onUnderrunReported(long a, int partsConst, long b) {
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        // Forwards the underrun values to the listener thread in the argument order
        // PlaybackEventTask expects: partsConst first, then a and b.
        if (handler != null) handler.post(new PlaybackEventTask(holder, partsConst, a, b, 1));
    }

    @Override
    public void onReset() {}

    @Override
    public void onStickerPressed(CellWithDelegate cell, TLRPC.Document row, RectF rect) {}

    @Override
    public boolean isDialogMuted(long i) { return false; }

    @Override
    public ByteBuffer getCurvesData() {
        FilterState state = (FilterState)target;
        // The curves are recomputed before the buffer is returned, so callers see data for the
        // current curve settings.
        state.curves.update();
        return state.curves.dataBuffer;
    }

    @Override
    public void onCommentsPressed(CellWithDelegate cell) {}

    @Override
    public void onExtendedMediaPressed(CellWithDelegate cell, TLRPC.MessageExtendedMedia key) {}

    /**
     * The slider's progress simply follows the reported position; the type argument is ignored.
     */
    @Override
    public void onSlide(float pin, int type) {
        ((SliderView)target).setProgress(pin);
    }

    @Override
    public void onInlineButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardInlineButton buffer) {}

    @Override
    public void onUserStickerPressed(CellWithDelegate cell, TLRPC.User user, TLRPC.Document list, String pos) {}

    @Override
    public void onShareButtonPressed(CellWithDelegate cell) {}

    @Override
    public MenuSubItem addMenuItem(int position, Runnable runnable, String remainder, boolean factor, boolean padding) {
        // Popup-menu role. This method appends an action item and returns the view created for it.
        PopupMenuLayout menu = (PopupMenuLayout)target;
        // The item count is captured before adding. The child at that old index is the new item
        // when `addItem` appends at the end.
        int count = menu.getItemCount();
        menu.addItem(position, remainder, new MenuItemAction(runnable, padding, menu, 20), factor);
        View view = menu.getItemAt(count);
        // If the view at that index is not a MenuSubItem, the caller receives null.
        if (view instanceof MenuSubItem) return (MenuSubItem)view;
        return null;
    }

    @Override
    public boolean onPollAnswerPressed(CellWithDelegate cell, TLRPC.PollAnswer answer) { return false; }

    @Override
    public void onPageChanged(int pagePosition) {}

    @Override
    public void onForwardTap(CellWithDelegate cell, ForwardInfo transform) {}

    @Override
    public void onGameTap(MessageObject game) {}

    @Override
    public boolean isEditing() { return false; }

    @Override
    public boolean onTodoItemToggled(CellWithDelegate cell, TLRPC.TodoItem todoItem, boolean checked) { return false; }

    @Override
    public void onStylePressed(CellWithDelegate cell, CharacterStyle span, boolean fullySpecified) {}

    @Override
    public ScreenOverlay getOverlay() { return null; }

    @Override
    public boolean isInPreview() { return false; }

    @Override
    public boolean onButtonTap(CellWithDelegate cell, boolean leftButton) { return false; }

    @Override
    public void onTextCopied(String text, String description) {}

    @Override
    public boolean canOpen(CellWithDelegate cell) { return false; }

    @Override
    public void onReplyPressed(CellWithDelegate cell) {}

    @Override
    public boolean isUserBlocked(long i) { return false; }

    @Override
    public boolean isSearching() { return false; }

    @Override
    public void onSideButtonTap(CellWithDelegate cell) {}

    @Override
    public void onMediaTap(CellWithDelegate cell, int row, float delay, float x, boolean y) {
        HintController container = (HintController)target;
        HideTask view = container.hideRunnable;
        if (container.isShown()) {
            container.state = 0;
            cell.invalidate();
            AndroidUtilities.cancelRunOnUIThread(view);
            AndroidUtilities.runOnUIThreadDelayed(view, 5000L);
        }
    }

    @Override
    public void onChatPressed(CellWithDelegate cell, TLRPC.Chat bots, int index, float current, float sy, boolean map) {}

    @Override
    public boolean hasCurves() { return !((FilterState)target).curves.isDefault(); }

    @Override
    public void onInstantViewPressed(CellWithDelegate cell) {}

    public boolean isItemSelected(int position) {
        // Pager role. A layout without a selection object reports every position as unselected.
        Selection selectedItems = ((PagerLayout)target).selection;
        if (selectedItems == null) return false;
        return selectedItems.contains(position);
    }

    @Override
    public boolean onTodoItemLongPressed(CellWithDelegate cell, TLRPC.TodoItem todoItem) { return false; }

    @Override
    public void dismissMenu() {
        ((PopupMenuLayout)target).dismiss();
    }

    // Replaces any pending render task with a new one posted after 1 ms.
    public void schedulePendingUpdate() {
        // Render-host role. When the host has no queue, nothing is scheduled.
        RenderQueue queue = ((RenderHost)target).renderQueue;
        if (queue != null) {
            RenderTask pending = queue.pendingTask;
            // Cancelling the old task first collapses a burst of calls into one render. Only the
            // most recent request survives.
            if (pending != null) {
                queue.cancelRunnable(pending);
                queue.pendingTask = null;
            }
            // The new task is stored in `pendingTask` in the same expression that posts it, so the
            // next call can find and cancel it.
            queue.postRunnable(queue.pendingTask = new RenderTask(queue, 1), 1L);
        }
    }

    @Override
    public int getTopOffset() { return 0; }

    public ViewGroup createRowView(Context context, int index) {
        // vCard alert role. Builds the view for one list position, using the alert's phone and
        // other-field lists and the index ranges the alert computed.
        VcardAlert ctx = (VcardAlert)target;
        ArrayList otherItems = ctx.otherItems;
        ArrayList phoneItems = ctx.phoneItems;
        // position 0 is the contact header, every other position is a field row
        boolean flag = index != 0;
        ViewGroup group;
        // Field rows get a title, a subtitle and an icon, laid out on the reading-start side.
        // Their contents are filled in further down once the field is known.
        if (flag) {
            VcardRowView row = new VcardRowView(context);
            group = row;
            TextView textView = new TextView(context);
            row.titleView = textView;
            int textColor = ThemeKeys.windowTextPrimary;
            int backgroundColor = VcardAlert.listBackground;
            ActionBarFragment currentActionBarFragment = ctx.themeProvider;
            boolean viewOnly = ctx.viewOnly;
            ThemeHelper.applyTextColor(textView, textColor, currentActionBarFragment);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            textView.setSingleLine(false);
            // The text aligns to the reading start edge.
            textView.setGravity((AppConfig.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            boolean rtl = AppConfig.isRtl;
            // Horizontal margins mirror under RTL: the icon side gets 72 dp. The far side gets 64
            // dp when a switch will sit there, and only 17 dp in view-only mode, where there is no
            // switch.
            row.addView(textView, LayoutFactory.frame(-1, -1.0f, (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                    rtl ? viewOnly ? 17 : 64 : 72.0f, 10.0f, rtl ? 72.0f : viewOnly ? 17 : 64, 0.0f));
            TextView textView2 = new TextView(context);
            row.subtitleView = textView2;
            ThemeHelper.applyTextColor(textView2, ThemeKeys.windowTextSecondary, ctx.themeProvider);
            TextStyler.applyTextStyle(textView2, TypedValue.COMPLEX_UNIT_DIP, 13.0f, 1, 1);
            textView2.setSingleLine(true);
            textView2.setGravity(AppConfig.isRtl ? Gravity.RIGHT : Gravity.LEFT);
            boolean rtlSubtitle = AppConfig.isRtl;
            row.addView(textView2, LayoutFactory.frame(-2, -2.0f, rtlSubtitle ? Gravity.RIGHT : Gravity.LEFT,
                    rtlSubtitle ? viewOnly ? 17 : 64 : 72.0f, 35.0f, rtlSubtitle ? 72.0f : viewOnly ? 17 : 64, 0.0f));
            ImageView iv = new ImageView(context);
            row.iconView = iv;
            iv.setScaleType(ImageView.ScaleType.CENTER);
            ThemeHelper.applyColorFilter(iv, ThemeKeys.windowIcon, ctx.themeProvider, PorterDuff.Mode.MULTIPLY);
            boolean rtlIcon = AppConfig.isRtl;
            // The icon takes the 20 dp slot on the start edge. That slot is the one the title's
            // and subtitle's 72 dp start margin leaves free.
            row.addView(iv, LayoutFactory.frame(-2, -2.0f, (rtlIcon ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                    rtlIcon ? 0.0f : 20.0f, 20.0f, rtlIcon ? 20.0f : 0.0f, 0.0f));
            // Each field gets a toggle only when the alert is editable, so view-only rows have no
            // switch. The fill step below checks for null before setting it.
            if (!viewOnly) {
                Switch s = new Switch(context, null);
                row.switchView = s;
                int trackColor = ThemeKeys.switchTrack;
                int trackCheckedColor = ThemeKeys.switchTrackChecked;
                int background = ThemeKeys.windowBackground;
                s.setColors(trackColor, trackCheckedColor, background, background);
                // The switch sits on the end edge, opposite the text, and is vertically centred in
                // the row.
                row.addView(s, LayoutFactory.frame(37, 40.0f, (AppConfig.isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 22f, 0f, 22f, 0f));
            }
        } else {
            VcardHeaderView col = new VcardHeaderView(context);
            group = col;
            col.setOrientation(LinearLayout.VERTICAL);
            TLRPC.User currentUser = ctx.user;
            String value;
            boolean singlePhone;
            // Exactly one phone and no other fields means the header's second line shows that
            // phone number.
            if (phoneItems.size() == 1 && otherItems.size() == 0) {
                value = ((VcardItem)phoneItems.get(0)).getValue(true);
                singlePhone = true;
            } else {
                singlePhone = false;
                TLRPC.UserStatus us = currentUser.status;
                // Otherwise the second line shows the user's status, but only when the status
                // exists and has a non-zero expiry; in every other case there is no second line.
                if (us != null && us.expires != 0) {
                    value = AppConfig.formatUserStatus(ctx.account, currentUser, null, null);
                } else {
                    value = null;
                }
            }
            AvatarDrawable avatarDrawable = new AvatarDrawable((ActionBarFragment) null);
            avatarDrawable.setLetterSize(AndroidUtilities.dp(30.0f));
            avatarDrawable.setInfo(currentUser);
            AvatarImageView imageView = new AvatarImageView(context);
            imageView.setRoundRadius(AndroidUtilities.dp(40.0f));
            imageView.setUser(currentUser, avatarDrawable);
            col.addView(imageView, LayoutFactory.linear(80, 80, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 32, 0, 0));
            TextView nameView = new TextView(context);
            TextStyler.setTextSize(nameView, TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            ThemeHelper.applyTextColor(nameView, ThemeKeys.dialogTitle, ctx.themeProvider);
            nameView.setSingleLine(true);
            TextUtils.TruncateAt ellipsizeB = TextUtils.TruncateAt.END;
            nameView.setEllipsize(ellipsizeB);
            String fullName = ContactsFormatter.formatName(0, currentUser.first_name, currentUser.last_name);
            nameView.setText(fullName);
            // Without a second line, the name carries the 27 dp bottom gap itself.
            int bottomMargin = value != null ? 0 : 27;
            col.addView(nameView, LayoutFactory.linear(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 10, 10, 10, bottomMargin));
            if (value != null) {
                TextView stat = TextViews.create(context, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                ThemeHelper.applyTextColor(stat, ThemeKeys.dialogSubtitle, ctx.themeProvider);
                stat.setSingleLine(true);
                stat.setEllipsize(ellipsizeB);
                stat.setText(value);
                // The gap under the second line is 11 dp for the single-phone case and 27 dp for a
                // status line.
                col.addView(stat, LayoutFactory.linear(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 10, 3, 10, singlePhone ? 11 : 27));
            }
        }
        // Fills the field row built above: it picks the entry and its icon, sets the texts and the
        // switch state, and decides whether a divider is drawn.
        if (flag) {
            VcardRowView row2 = (VcardRowView)group;
            int phoneIndex = ctx.phoneStart;
            int iconRes;
            VcardItem entry;
            // Positions in [phoneStart, phoneEnd) map to phone entries, offset by phoneStart.
            // Every other field position indexes `otherItems` from otherStart.
            if (index >= phoneIndex && index < ctx.phoneEnd) {
                entry = (VcardItem)phoneItems.get(index - phoneIndex);
                iconRes = R.drawable.msg_calls;
            } else {
                // The icon follows the entry's type code. Unknown codes fall back to the info
                // icon, the same icon as code 4.
                entry = (VcardItem)otherItems.get(index - ctx.otherStart);
                int type1 = entry.type;
                if (type1 == 1) {
                    iconRes = R.drawable.msg_mention;
                } else if (type1 == 2) {
                    iconRes = R.drawable.msg_location;
                } else if (type1 == 3) {
                    iconRes = R.drawable.msg_link;
                } else if (type1 == 4) {
                    iconRes = R.drawable.msg_info;
                } else if (type1 == 5) {
                    iconRes = R.drawable.msg_calendar2;
                } else if (type1 == 6) {
                    // For code 6, the raw type decides between two icons: a case-insensitive "ORG"
                    // gets the work icon, and anything else gets the job-title icon.
                    boolean organization = "ORG".equalsIgnoreCase(entry.getRawType(true));
                    iconRes = organization ? R.drawable.msg_work : R.drawable.msg_jobtitle;
                } else {
                    iconRes = R.drawable.msg_info;
                }
            }
            // Every row except the last one (rowCount - 1) draws a divider.
            boolean needDivider = index != ctx.rowCount - 1;
            ImageView imageView2 = row2.iconView;
            row2.titleView.setText(entry.getValue(true));
            TextView col2 = row2.subtitleView;
            int entryType = entry.type;
            String typeString;
            // Types 3, 4, 5 and 6 take fixed string resources for their subtitle. Every other type
            // derives its label from the raw vCard line.
            if (entryType == 4) {
                typeString = AppConfig.getString(2131751787, null);
            } else if (entryType == 3) {
                typeString = AppConfig.getString(2131751781, null);
            } else if (entryType == 5) {
                typeString = AppConfig.getString(2131751803, null);
            } else if (entryType == 6) {
                boolean organization2 = "ORG".equalsIgnoreCase(entry.getRawType(true));
                typeString = organization2 ? AppConfig.getString(2131751792, null) : AppConfig.getString(2131751791, null);
            } else {
                // A raw line with no ':' yields an empty label.
                int index0 = entry.rawLine.indexOf(':');
                if (index0 < 0) {
                    typeString = "";
                } else {
                    // the label is the part before ':' of the raw vCard line
                    String param = entry.rawLine.substring(0, index0);
                    // Type 20 drops the first two characters of the prefix and keeps the text up
                    // to the first ';'. For example, "X-CUSTOM;A=B" becomes "CUSTOM".
                    if (entry.type == 20) {
                        param = param.substring(2).split(";")[0];
                    } else {
                        // The label becomes the last ';'-separated part that has no '='. For
                        // "TEL;CELL" that part is "CELL", while for "TEL;TYPE=CELL" it is "TEL".
                        String[] args3 = param.split(";");
                        for (int i2 = 0; i2 < args3.length; i2++) {
                            if (args3[i2].indexOf('=') < 0) param = args3[i2];
                        }
                        // An "X-" prefix is removed before matching, so "X-WORK" is treated like
                        // "WORK".
                        if (param.startsWith("X-")) param = param.substring(2);
                        int i0;
                        switch (param) {
                            case "MOBILE": i0 = 0; break;
                            case "CELL": i0 = 1; break;
                            case "HOME": i0 = 2; break;
                            case "PREF": i0 = 3; break;
                            case "WORK": i0 = 4; break;
                            case "OTHER": i0 = 5; break;
                            default: i0 = -1; break;
                        }
                        // MOBILE and CELL share one string. Known words are replaced by localized
                        // strings, and unknown ones keep the raw text.
                        switch (i0) {
                            case 0: case 1:
                                param = AppConfig.getString(2131747247, null);
                                break;
                            case 2:
                                param = AppConfig.getString(2131747249, null);
                                break;
                            case 3:
                                param = AppConfig.getString(2131747248, null);
                                break;
                            case 4:
                                param = AppConfig.getString(2131747236, null);
                                break;
                            case 5:
                                param = AppConfig.getString(2131747237, null);
                                break;
                            default:
                                break;
                        }
                    }
                    // The first character is uppercased and the rest lowercased, which also
                    // applies to localized strings. For example, "CELL" that matched nothing would
                    // become "Cell".
                    String letter = param.substring(0, 1).toUpperCase();
                    String rest = param.substring(1).toLowerCase();
                    typeString = letter + rest;
                }
            }
            col2.setText(typeString);
            Switch switchView = row2.switchView;
            // Only editable rows have a switch. It is set without animation so that rebinding a
            // row does not animate.
            if (switchView != null) {
                switchView.setChecked(entry.checked, false);
            }
            imageView2.setImageResource(iconRes);
            row2.needDivider = needDivider;
            // `setWillNotDraw(true)` skips the row's own drawing pass when it has no divider.
            row2.setWillNotDraw(!needDivider);
        }
        return group;
    }

    @Override
    public void onCaptionTap(CellWithDelegate cell) {}

    @Override
    public MenuSubItem addTextItem(String anchor) {
        // Appends a plain text item to the popup menu and returns it with the given text set.
        PopupMenuLayout menu = (PopupMenuLayout)target;
        MenuSubItem cell = menu.addTextItem();
        cell.setText(anchor);
        return cell;
    }

    @Override
    public boolean shouldShowMessage(MessageObject messageObject) { return CellUtils.isSupported(messageObject); }

    @Override
    public AnimationSpec getAnimationSpec() { return null; }

    /**
     * Synchronized on this object, matching the emptiness check in the Context constructor.
     * `commit` writes synchronously, so the preferences file is empty on return.
     */
    public synchronized void clearPreferences() {
        SharedPreferences prefs = (SharedPreferences)target;
        prefs.edit().clear().commit();
    }

    @Override
    public LayoutInfo getLayoutInfo() { return null; }

    @Override
    public void onTimestampTap(CellWithDelegate cell, long updatedAt) {}

    @Override
    public boolean isPinned(CellWithDelegate cell) { return false; }

    @Override
    public void onCleared() {}

    @Override
    public void onViewVisibility(View view, boolean photos) {
        // Attach-layout role. Notifies the cell's callback only when the photos flag matches the
        // layout's current selection mode and the view is a PhotoCell.
        boolean calc = photos == ((ChatAttachAlertPhotoLayout)target).selectionMode;
        if (calc && (view instanceof PhotoCell)) {
            PhotoCell contactCell = (PhotoCell)view;
            contactCell.callback.onCellVisible(contactCell);
        }
    }

    @Override
    public void onAudioSessionId(int result) {
        // Posts the new audio session id to the listener handler, if one exists.
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        if (handler != null) handler.post(new IntEventTask(holder, result, 7));
    }

    @Override
    public boolean handleUserLongPress(CellWithDelegate cell, TLRPC.User user) { return false; }

    @Override
    public void onKeyboardButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto proto) {}

    @Override
    public boolean handlePageBlock(CellWithDelegate cell, TL_iv.PageBlock pageBlock) { return false; }

    /**
     * Posts the skip-silence flag as a FlagDispatchTask with code 2.
     */
    @Override
    public void onSkipSilenceChanged(boolean v) {
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        if (handler != null) handler.post(new FlagDispatchTask(2, holder, v));
    }

    @Override
    public void onTabSelected(int i) {}

    @Override
    public void onOtherTap(CellWithDelegate cell) {}

    @Override
    public boolean isHintShown() {
        // Hint role: reports whether the hint is currently visible. `isHintVisible` returns the
        // same value.
        return ((HintController)target).isShown();
    }

    @Override
    public boolean isLocked() { return false; }

    @Override
    public void close() {
        // Releases the provider client acquired in the Context/Uri constructor. A null client,
        // when no provider was found, is skipped.
        Object obj = target;
        if (obj != null) ((ContentProviderClient)obj).release();
    }

    @Override
    public boolean isEnabled() { return true; }

    @Override
    public void onCellTouch(CellWithDelegate cell, float x, float y) {}

    /**
     * Converts the token's seconds to the requested unit. TimeUnit.convert truncates, so 90
     * seconds in MINUTES is 1.
     */
    public long getTimeoutIn(TimeUnit unit) {
        return unit.convert(((TimedToken)target).ttlSeconds, TimeUnit.SECONDS);
    }

    @Override
    public void onClosed() {}

    @Override
    public void onPhotosPicked(ArrayList photos) {
        AvatarPicker.onPhotosSelected((AvatarPicker)target, false, photos);
    }

    @Override
    public int getCellOffset(CellWithDelegate cell) { return 0; }

    @Override
    public void onReactionPressed(CellWithDelegate cell, TLRPC.ReactionCount reactionCount, boolean applied, float x, float y) {}

    @Override
    public boolean onItemClick(int start, View view) {
        // Bot-command role. Clicking a command fills the input field and closes the commands menu.
        ChatActivityEnterView activity = (ChatActivityEnterView)target;
        if (!(view instanceof CommandView)) return false;
        // A trailing space is appended, so the user can type arguments right after the command.
        String url = ((CommandView)view).getCommand() + " ";
        activity.setFieldText(url);
        activity.botCommandsMenu.close();
        return true;
    }

    @Override
    public void onCellHidden(CellWithDelegate cell) {}

    @Override
    public void onCellStateChanged(CellWithDelegate cell, int row) {
        HintController container = (HintController)target;
        HideTask view = container.hideRunnable;
        if (container.isShown()) {
            container.state = 2;
            cell.invalidate();
            AndroidUtilities.cancelRunOnUIThread(view);
            AndroidUtilities.runOnUIThreadDelayed(view, 5000L);
        }
    }

    @Override
    public String getCellTag(CellWithDelegate cell) { return null; }

    @Override
    public Cursor query(Uri uri, String[] arch, String[] params) {
        // When no provider was found, the query returns null.
        Object obj = target;
        if (obj == null) return null;
        try {
            // Passes `params` as the selection arguments for the fixed "query = ?" selection, with
            // no sort order and no cancellation signal. A RemoteException is logged and turned
            // into a null cursor.
            return ((ContentProviderClient)obj).query(uri, arch, "query = ?", params, null, null);
        } catch (RemoteException remoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", remoteException);
            return null;
        }
    }

    public void applyScrollOffset(float progress) {
        PagerLayout layout = (PagerLayout)target;
        View[] fragments = layout.pages;
        // Pager role. A progress of exactly 1.0 ends the transition. Page 1 is cached under its
        // key and detached, page 0 is reset to offset 0, and the current position is selected.
        if (progress == 1.0f) {
            if (fragments[1] != null) {
                layout.prepareCache();
                // `prepareCache` runs first so the cache exists before the detached page is stored
                // in it.
                layout.viewCache.put(layout.pageKeys[1], fragments[1]);
                layout.removeView(fragments[1]);
                layout.setPageOffset(fragments[0], 0.0f);
                fragments[1] = null;
            }
            layout.selectPage(layout.currentPosition);
        } else {
            // Without a second page there is nothing to slide.
            if (fragments[1] == null) return;
            // Pages slide together by the width of page 0. With width 1000 and progress 0.25 going
            // forward, page 1 sits at 750 and page 0 at -250. Going backward the signs flip: -750
            // and 250.
            if (layout.forward) {
                layout.setPageOffset(fragments[1], (1.0f - progress) * fragments[0].getMeasuredWidth());
                layout.setPageOffset(fragments[0], -fragments[0].getMeasuredWidth() * progress);
            } else {
                layout.setPageOffset(fragments[1], (1.0f - progress) * -fragments[0].getMeasuredWidth());
                layout.setPageOffset(fragments[0], fragments[0].getMeasuredWidth() * progress);
            }
            layout.updateTabs(false);
        }
    }

    @Override
    public Object provide() {
        // Builds a new DataStore from the context held by the ContextProvider, with fresh template
        // and category sets, on every call.
        Context context = (Context)((ContextProvider)target).value;
        TemplateSet templates = new TemplateSet(23);
        CategorySet categories = new CategorySet(23);
        return new DataStore(context, templates, categories, 13);
    }

    @Override
    public float getBlurAngle() {
        return ((FilterState)target).blurAngle;
    }

    @Override
    public float getBlurExcludeBlurSize() {
        return ((FilterState)target).blurExcludeBlurSize;
    }

    @Override
    public PointF getBlurExcludePoint() {
        return ((FilterState)target).blurExcludePoint;
    }

    @Override
    public float getBlurExcludeSize() {
        return ((FilterState)target).blurExcludeSize;
    }

    @Override
    public int getBlurType() {
        return ((FilterState)target).blurType;
    }

    @Override
    public float getContrastValue() {
        // Filter role. Contrast is passed through `VersionFormatter.mapRange` with the constants
        // shown; the other getters below mostly divide the stored value by 100.
        int v = ((FilterState)target).contrast;
        return VersionFormatter.mapRange(v, 100.0f, 0.3f, 1.0f);
    }

    @Override
    public float getEnhanceValue() {
        return ((FilterState)target).enhance / 100.0f;
    }

    @Override
    public float getExposureValue() {
        return ((FilterState)target).exposure / 100.0f;
    }

    @Override
    public float getFadeValue() {
        return ((FilterState)target).fade / 100.0f;
    }

    @Override
    public float getGrainValue() {
        // Grain is scaled down further: 50 becomes 0.5 and then 0.02.
        return ((FilterState)target).grain / 100.0f * 0.04f;
    }

    @Override
    public float getHighlightsValue() {
        int v = ((FilterState)target).highlights;
        return com.google.android.recaptcha.internal.a_2.x(v, 0.75f, 100.0f, 100.0f);
    }

    @Override
    public float getSaturationValue() {
        // Saturation is centred on 1. For example, 50 gives 0.5, then 0.525 and finally 1.525,
        // while -50 gives 0.5.
        int v = ((FilterState)target).saturation;
        float value = v / 100.0f;
        // Only positive saturation gets the 1.05 boost, so reductions stay linear.
        if (value > 0.0f) value = value * 1.05f;
        return value + 1.0f;
    }

    @Override
    public float getShadowsValue() {
        int v = ((FilterState)target).shadows;
        return com.google.android.recaptcha.internal.a_2.x(v, 0.55f, 100.0f, 100.0f);
    }

    @Override
    public float getSharpenValue() {
        int v = ((FilterState)target).sharpen;
        return VersionFormatter.mapRange(v, 100.0f, 0.6f, 0.11f);
    }

    @Override
    public float getSoftenSkinValue() {
        return ((FilterState)target).softenSkin / 100.0f;
    }

    @Override
    public int getTintHighlightsColor() {
        return ((FilterState)target).tintHighlights;
    }

    @Override
    public float getTintHighlightsIntensityValue() {
        // Tint intensity is 0 when no tint color is set, and a fixed 0.5 otherwise. The shadows
        // variant below works the same way.
        return ((FilterState)target).tintHighlights == 0 ? 0.0f : 0.5f;
    }

    @Override
    public int getTintShadowsColor() {
        return ((FilterState)target).tintShadows;
    }

    @Override
    public float getTintShadowsIntensityValue() {
        return ((FilterState)target).tintShadows == 0 ? 0.0f : 0.5f;
    }

    @Override
    public float getVignetteValue() {
        return ((FilterState)target).vignette / 100.0f;
    }

    @Override
    public float getWarmthValue() {
        return ((FilterState)target).warmth / 100.0f;
    }

    @Override
    public void onPositionAdvanced(long pts) {
        // Sets the renderer's h0 flag before posting the new position to the listener handler.
        FfmpegAudioRenderer renderer = (FfmpegAudioRenderer)target;
        renderer.h0 = true;
        MultiRoleHolder holder = renderer.J;
        Handler handler = (Handler)holder.primary;
        if (handler != null) handler.post(new DispatchRunnable(holder, pts, 3));
    }

    @Override
    public void notifyCapabilitiesChanged() {
        RendererBase renderer = (FfmpegAudioRenderer)target;
        RendererListener listener;
        // The listener is read under the renderer's lock but called after the lock is released. A
        // listener that takes other locks therefore runs without this lock held.
        synchronized (renderer.lock) {
            listener = renderer.listener;
        }
        if (listener != null) listener.onCapabilitiesChanged();
    }

    @Override
    public void onReactionsLayout(CellWithDelegate cell, ArrayList reactions, int width, int height, int size) {}

    @Override
    public boolean isHintVisible() { return isHintShown(); }

    @Override
    public void onCellDrag(CellWithDelegate cell, float x, float y) {}

    @Override
    public boolean isPositionPinned(int i) { return false; }

    @Override
    public void invalidate() {
        // Kind 8 redraws the frame host's canvas view; every other kind invalidates the cell held
        // by the CellHolder target.
        switch (this.kind) {
            case 8:
                FrameHost frame = (FrameHost)target;
                frame.canvasView.invalidate();
                return;
            default:
                CellHolder holder = (CellHolder)target;
                ((CellWithDelegate)holder.cell).invalidate();
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onScrolled(int scrollY) {}

    // Sends an empty request parcel with transaction code 3.
    public void sendTransactCodeThree() {
        // Remote role. Each of the three send methods writes a single int 0 and transacts with its
        // own code through the handle's binder proxy.
        RemoteHandle handle = (RemoteHandle)target;
        try {
            BinderProxy proxy = (RemoteDelegate) handle.binder;
            Parcel data = proxy.obtainData();
            int flags = ParcelCodec.flags;
            data.writeInt(0);
            proxy.transact(data, 3);
        } catch (RemoteException remoteException) {
            // A RemoteException is rethrown wrapped in j_2, so callers do not have to handle a
            // checked exception.
            throw new j_2(remoteException);
        }
    }

    // Sends an empty request parcel with transaction code 1.
    public void sendTransactCodeOne() {
        RemoteHandle handle = (RemoteHandle)target;
        try {
            BinderProxy proxy = (RemoteDelegate) handle.binder;
            Parcel data = proxy.obtainData();
            int flags = ParcelCodec.flags;
            data.writeInt(0);
            proxy.transact(data, 1);
        } catch (RemoteException remoteException) {
            throw new j_2(remoteException);
        }
    }

    // Sends an empty request parcel with transaction code 2.
    public void sendTransactCodeTwo() {
        RemoteHandle handle = (RemoteHandle)target;
        try {
            BinderProxy proxy = (RemoteDelegate) handle.binder;
            Parcel data = proxy.obtainData();
            int flags = ParcelCodec.flags;
            data.writeInt(0);
            proxy.transact(data, 2);
        } catch (RemoteException remoteException) {
            throw new j_2(remoteException);
        }
    }

    /**
     * Clears the sheet's pending flag on the kind-17 DialogSheet.
     */
    public void resetPendingFlag() {
        ((DialogSheet)target).pending = false;
    }

    public void setHostFragment(HostFragment fragment) {
        ((DialogSheet)target).hostFragment = fragment;
    }

    @Override
    public void onModeToggled(boolean file) {
        // Switches the grid between mode 1 and mode 0, then refreshes the grid view with argument
        // true so the new mode is shown.
        ChatAttachAlertPhotoLayout layout = (ChatAttachAlertPhotoLayout)target;
        layout.gridMode = file ? 1 : 0;
        layout.gridView.refresh(true);
    }

    @Override
    public void onSinkReleased(SinkConfig key) {
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        if (handler != null) handler.post(new ConfigDispatchTask(holder, key, 1));
    }

    @Override
    public void onStop() {}

    @Override
    public void onPollOptionPressed(CellWithDelegate cell, TLRPC.PollAnswer file, TLRPC.MessageMedia mediaEntity, int position) {}

    @Override
    public void onQueryChanged(String filterDisplayValue) {}

    @Override
    public void onCellResized(CellWithDelegate cell, int w, int h) {}

    @Override
    public boolean isPhotoItem(int count) {
        return ((ChatAttachAlertPhotoLayout)target).photosAdapter.itemTypeAt(count) == 0;
    }

    @Override
    public boolean onEmojiSelected(AnimatedEmojiDrawer filter) { return false; }

    @Override
    public SelectionOverlay getSelectionOverlay() { return null; }

    @Override
    public void onCellShown(CellWithDelegate cell) {}

    /**
     * The error is logged before being posted, so it is recorded even when no listener handler
     * exists.
     */
    @Override
    public void onSinkError(Exception error) {
        androidx.media3.common.util.Log.e("DecoderAudioRenderer", "Audio sink error", error);
        MultiRoleHolder holder = ((FfmpegAudioRenderer)target).J;
        Handler handler = (Handler)holder.primary;
        if (handler != null) handler.post(new ErrorDispatchTask(holder, error, 1));
    }

    @Override
    public void onOpen() {}

    @Override
    public void onCellRelease(CellWithDelegate cell, float x, float y) {}

    @Override
    public void onTypeSelected(int count) {
        // Search role. Switches the adapter to the chosen type and updates the screen to match.
        ResultsAdapter layout = (ResultsAdapter)target;
        SearchScreen fragment = layout.fragment;
        layout.currentType = count;
        // Items are cleared only when the new type differs from the type that was loaded.
        // Reselecting the loaded type keeps them.
        if (layout.loadedType != count) layout.items.clear();
        int current = layout.position;
        // An empty list that is neither loading nor at its end shows the empty view. Otherwise the
        // list scrolls back to the stored position.
        if (layout.getItemCount() == 0 && !layout.loader.isLoading() && !layout.endReached) {
            fragment.emptyView.show(false, true);
        } else {
            fragment.listView.scrollTo(current);
        }
        // The adapter is notified after the branch above, and only then is the screen state
        // updated.
        layout.notifyChanged();
        int instances = SearchScreen.instanceCount;
        fragment.updateState(true);
    }

    @Override
    public LayoutInfo getSecondaryLayoutInfo() { return null; }

    @Override
    public void onAudioPlayed(CellWithDelegate cell) {}

    @Override
    public boolean isPhotoSelected(int count) {
        // A position with no media entry counts as unselected. Otherwise the check looks the
        // entry's imageId up in the static `selectedPhotos` map.
        MediaEntry selected = ((ChatAttachAlertPhotoLayout)target).photosAdapter.entryAt(count);
        if (selected == null) return false;
        return ChatAttachAlertPhotoLayout.selectedPhotos.containsKey(selected.imageId);
    }

    @Override
    public boolean isHintState(CellWithDelegate cell, int index) {
        // Hint role: true when the given index equals the controller's current state.
        int currentIndex = ((HintController)target).state;
        return index == currentIndex;
    }

    /**
     * A discontinuity only sets the renderer's g0 flag; no event is posted.
     */
    @Override
    public void onDiscontinuity() {
        ((FfmpegAudioRenderer)target).g0 = true;
    }

    @Override
    public boolean isSelectedIndex(int index) {
        int thisIndex = ((ResultsAdapter)target).selectedIndex;
        return index == thisIndex;
    }

    @Override
    public void onSelectionChanged(CellWithDelegate cell, boolean val1, boolean order) {}

    @Override
    public void onResume() {}

    @Override
    public void onMentionPressed(CellWithDelegate cell, TLRPC.User user, float w, float h) {}

    @Override
    public void onVideoTap(CellWithDelegate cell) {}

    @Override
    public void onGiftTap(CellWithDelegate cell) {}

    /**
     * Track initialization only sets the renderer's a0 flag.
     */
    @Override
    public void onTrackInitialized() {
        ((FfmpegAudioRenderer)target).a0 = true;
    }

    @Override
    public void onCheckChanged(CellWithDelegate cell, boolean checked) {}

    @Override
    public void onImageReady(ImageReceiver arg1) {
        // Kind 16 refreshes a RefreshableView. Every other kind updates the container's overlay
        // when one is present.
        switch (this.kind) {
            case 16:
                ((RefreshableView)target).refresh(true);
                return;
            default: {
                OverlayHost ctx = (OverlayHost)target;
                Overlay overlay = ctx.container.overlay;
                if (overlay != null) overlay.update();
                return;
            }
        }
    }

    @Override
    public void onCellFling(CellWithDelegate cell, float x, float y, boolean translation) {}

    @Override
    public boolean canReply(MessageObject messageObject) { return true; }

    @Override
    public boolean handleChatPressed(CellWithDelegate cell, TLRPC.Chat chatInfo) { return false; }

    @Override
    public void onTranscribePressed(CellWithDelegate cell) {}

    @Override
    public void onPause() {}

    @Override
    public void onFactCheckTap(CellWithDelegate cell) {}

    @Override
    public void onKeyboardButtonLongPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto browserUrl) {}

    @Override
    public String getDialogTitle(long value) { return null; }

    @Override
    public void onRefresh() {}

    @Override
    public boolean isScrolling() { return false; }

    @Override
    public void onEffectTap(CellWithDelegate cell) {}

    @Override
    public void onObjectPressed(CellWithDelegate cell, TLObject object, boolean offset) {}

    @Override
    public void onReplyIdTap(CellWithDelegate cell, int messageId) {}

    /**
     * Like `onSlide`, only the fraction is used to set the slider's progress; the code, diff and
     * source are ignored.
     */
    @Override
    public void onSlideChanged(int code, float frac, float diff, SlideSource text) {
        ((SliderView)target).setProgress(frac);
    }

    @Override
    public void onCellPress(CellWithDelegate cell, float x, float y) {}
}
