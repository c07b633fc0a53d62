/*
 * Packs many unrelated roles into one class. Each instance carries a kind tag and two untyped
 * slots, primary and secondary, that the constructor fills, and every method casts those slots to
 * the types it expects, so a method only works on an instance built for its role. The roles
 * include empty defaults for many UI delegate callbacks, AES key and IV derivation, min/max range
 * queries over a long array, pre/post info bookkeeping per item holder, a per-version code cache,
 * registrar discovery from service metadata, binder requests completed through task sources, and
 * finishing an audio recording. Some methods form groups that share one slot's state: buildTree
 * (run by the long[] constructor) must fill the node array before queryMaxTree or queryMinTree
 * read it, and removeHolder, removeFlagged, addPostInfo and clearInitialFlag share the records map
 * made by the no-argument constructor.
 */
package app.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import audio.SinkListener;

import availability.AvailabilityChecker;

import mediastate.FileCache;

import caller.CallerInfo;

import app.ui.MultiCallback;

import callbacks.ResultBinder;

import collection.BaseIndexedMap;
import collection.IndexedMap;
import collection.ItemCache;
import collection.Sentinels;

import com.google.android.gms.tasks.TaskCompletionSource;

import common.Checks;
import common.ServiceClient;

import components.ContextComponent;

import concurrent.PendingResult;

import configs.ComponentConfig;

import app.editor.MultiAdapter;

import factory.InstanceFactory;

import gradient.GradientPainter;

import graphics.EdgeValues;

import hints.HintSource;

import holders.ContextHolder;

import imaging.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import links.LinkOpener;

import loading.LoadTask;

import media.ImagePicker;

import messaging.MessagingClient;
import messaging.MessagingServiceClient;
import messaging.MessagingServiceProxy;
import messaging.ParcelSupport;

import model.ItemInfo;
import model.MetadataItem;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.AudioInfo;
import org.telegram.messenger.CellTimer;
import org.telegram.messenger.ContactEntry;
import org.telegram.messenger.HashUtils;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagePart;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PhotoEntry;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.SegmentNode;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ThemeKeys;
import org.telegram.ui.BlurSettingsFragment;
import org.telegram.ui.Cells.CellUtils;
import org.telegram.ui.Cells.CellWithDelegate;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Cells.MessageCellDelegate;
import org.telegram.ui.Cells.SelectionHelper;
import org.telegram.ui.Cells.TextReceiver;
import org.telegram.ui.ColorSource;
import org.telegram.ui.Components.AnimatedEmojiDrawer;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.AttachAlertDelegate;
import org.telegram.ui.Components.BlurPreview;
import org.telegram.ui.Components.ContentDelegate;
import org.telegram.ui.Components.EditConfig;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.ItemLongPressListener;
import org.telegram.ui.Components.PendingAction;
import org.telegram.ui.Components.TextInputView;
import org.telegram.ui.Components.TitleProvider;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.DialogsPage;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.RequestErrorListener;
import org.telegram.ui.VerificationCallback;
import org.telegram.ui.VerificationFragment;
import org.telegram.ui.VerificationRequest;
import org.telegram.ui.Wallet.TransitionState;
import org.telegram.ui.web.WebBridge;

import packages.PackageWrapper;

import parcels.ParcelWriter;

import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.OutputGeneration;

import recycler.InfoRecord;
import recycler.ItemHolder;

import registry.ComponentEntry;

import requests.MessagingRequest;

import rpc.RemoteClient;
import rpc.RemoteRequest;
import rpc.RemoteService;
import rpc.RemoteServiceClient;
import rpc.ResultCallback;

import slider.SliderListener;

import tasks.BinderProxy;
import tasks.TaskUtils;

import text.EditTextWatcher;
import text.SpannableFactory;

public final class MultiRoleHolder implements AttachAlertDelegate, com.google.android.gms.common.api.internal.q_2,
        ImageLoader, InstanceFactory, ContentDelegate, TitleProvider, MessageCellDelegate, ItemLongPressListener,
        RequestErrorListener, SliderListener {
    /**
     * Role tag fixed at construction; accept switches on it (2 takes the messaging service path,
     * any other value the remote service path) and so does toString (19 and 22 have custom text).
     */
    public final int kind;
    /**
     * Role-dependent slot holding, per constructor, a Handler, SparseIntArray, segment node array,
     * records map, parameter list, Paint, derived AES key and more; every read is an unchecked
     * cast, so calling a method meant for another role ends in a ClassCastException.
     */
    public Object primary;
    /**
     * Second role slot, paired with primary; buildCipherKeys puts the IV here, and the long[]
     * constructor puts the source values that range queries and setLeaf read and write.
     */
    public Object secondary;

    /**
     * Leaves both slots null; buildCipherKeys uses it with kind 6 and fills them afterwards.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
    }

    // Derives the AES key and IV from the auth key and the message key (version 1: SHA-1, version 2: SHA-256).
    public static MultiRoleHolder buildCipherKeys(int version, boolean incoming, byte[] msgKey, byte[] authKey) {
        // Both slots stay null unless a supported version and a non-empty message key fill them,
        // so callers must check primary for null before using the key.
        var keys = new MultiRoleHolder(6);
        if (msgKey != null && msgKey.length != 0) {
            int i = 0;
            // The two directions read message key slices 8 bytes apart: i is 0 for outgoing and 8
            // for incoming, and every slice offset below is shifted by it.
            if (incoming) {
                i = 8;
            }
            // Only versions 1 and 2 are handled; any other version returns the holder with both
            // slots null.
            if (version != 1) {
                if (version != 2) {
                    return keys;
                }
                // First SHA-256 input: 16 auth key bytes followed by 36 message key bytes from
                // offset i.
                SerializedData data = new SerializedData();
                data.writeBytes(authKey, 0, 16);
                data.writeBytes(msgKey, i, 36);
                byte[] buf_msg_key1 = data.toByteArray();
                Pattern pattern = Utilities.pattern;
                byte[] sha256_a = Utilities.sha256(buf_msg_key1.length, buf_msg_key1);
                data.cleanup();
                // Second SHA-256 input: 36 message key bytes from i + 40, then the same 16 auth
                // key bytes; for incoming (i = 8) that slice starts at 48.
                data = new SerializedData();
                data.writeBytes(msgKey, i + 40, 36);
                data.writeBytes(authKey, 0, 16);
                byte[] sha256_b = data.toByteArray();
                sha256_b = Utilities.sha256(sha256_b.length, sha256_b);
                data.cleanup();
                // The 32-byte AES key interleaves the two digests: bytes 0-7 of a, 8-23 of b, and
                // 24-31 of a, giving 8 + 16 + 8 = 32.
                data = new SerializedData();
                data.writeBytes(sha256_a, 0, 8);
                data.writeBytes(sha256_b, 8, 16);
                data.writeBytes(sha256_a, 24, 8);
                byte[] aesKey = data.toByteArray();
                data.cleanup();
                // The 32-byte IV mirrors the key layout, with the outer parts from b and the
                // middle from a, so key and IV differ although both come from the same two
                // digests.
                data = new SerializedData();
                data.writeBytes(sha256_b, 0, 8);
                data.writeBytes(sha256_a, 8, 16);
                data.writeBytes(sha256_b, 24, 8);
                byte[] aesIv = data.toByteArray();
                data.cleanup();
                keys.primary = aesKey;
                keys.secondary = aesIv;
                return keys;
            }
            // Version 1 path: four SHA-1 digests, each over the full auth key combined with
            // message key slices taken at i, i + 32 and i + 48, i + 64, and i + 96.
            SerializedData data = new SerializedData();
            data.writeBytes(authKey);
            data.writeBytes(msgKey, i, 32);
            byte[] buf_msg_key1 = data.toByteArray();
            byte[] sha1_a = Utilities.sha1(buf_msg_key1);
            data.cleanup();
            data = new SerializedData();
            data.writeBytes(msgKey, i + 32, 16);
            data.writeBytes(authKey);
            data.writeBytes(msgKey, i + 48, 16);
            byte[] buf_msg_key2 = data.toByteArray();
            byte[] sha1_b = Utilities.sha1(buf_msg_key2);
            data.cleanup();
            data = new SerializedData();
            data.writeBytes(msgKey, i + 64, 32);
            data.writeBytes(authKey);
            byte[] buf_msg_key3 = data.toByteArray();
            byte[] sha1_c = Utilities.sha1(buf_msg_key3);
            data.cleanup();
            data = new SerializedData();
            data.writeBytes(authKey);
            data.writeBytes(msgKey, i + 96, 32);
            byte[] buf_msg_key4 = data.toByteArray();
            byte[] sha1_d = Utilities.sha1(buf_msg_key4);
            data.cleanup();
            // AES key = 8 bytes of sha1_a from 0, 12 of sha1_b from 8 and 12 of sha1_c from 4,
            // giving 8 + 12 + 12 = 32 bytes.
            data = new SerializedData();
            data.writeBytes(sha1_a, 0, 8);
            data.writeBytes(sha1_b, 8, 12);
            data.writeBytes(sha1_c, 4, 12);
            byte[] aesKey = data.toByteArray();
            data.cleanup();
            // IV = 12 + 8 + 4 + 8 = 32 bytes drawn from all four digests, the same length as the
            // version 2 IV.
            data = new SerializedData();
            data.writeBytes(sha1_a, 8, 12);
            data.writeBytes(sha1_b, 0, 8);
            data.writeBytes(sha1_c, 16, 4);
            data.writeBytes(sha1_d, 0, 8);
            byte[] aesIv = data.toByteArray();
            data.cleanup();
            keys.primary = aesKey;
            keys.secondary = aesIv;
            return keys;
        }
        // A null or zero-length message key gives the same result as an unsupported version: both
        // slots null.
        keys.secondary = null;
        keys.primary = null;
        return keys;
    }

    @Override
    public void onCellShown(CellWithDelegate cell) {}

    /**
     * Uses the records map and item cache made by the no-argument constructor and drops the holder
     * from both, so no pre or post info for it outlives the call.
     */
    public void removeHolder(ItemHolder holder) {
        BaseIndexedMap records = (IndexedMap) this.primary;
        ItemCache cache = (ItemCache) this.secondary;
        // Scans the cache from the end and stops at the first slot whose value is the same object
        // as holder (identity, not equals); only that one slot is cleared.
        int i = cache.size() - 1;
        while (i >= 0) {
            if (holder != cache.valueAt(i)) {
                i--;
                continue;
            }
            Object[] values = cache.values;
            Object value = values[i];
            // Instead of compacting, the slot gets the shared DELETED sentinel and garbage is set,
            // which leaves compaction to the cache; a slot that already holds the sentinel is left
            // as is.
            Object deleted = Sentinels.DELETED;
            if (value != deleted) {
                values[i] = deleted;
                cache.garbage = true;
            }
            break;
        }
        // The record is reset to flags 0 and null infos before going back to the pool, so a record
        // obtained later starts empty.
        InfoRecord record = (InfoRecord) records.get(holder);
        if (record != null) {
            records.remove(holder);
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }
    }

    @Override
    public void onCellHidden(CellWithDelegate cell) {}

    @Override
    public void onDetached() {}

    @Override
    public void onAvatarPressed(CellWithDelegate cell) {}

    @Override
    public void onMessageUpdated(MessageObject messageObject) {}

    /**
     * Posts a DispatchRunnable for the loader on the handler stored by the Handler constructor;
     * when that constructor got a null listener, the handler slot is null and nothing is posted.
     */
    public void start(LoadTask loader) {
        synchronized (loader) {}
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new DispatchRunnable(this, loader, 0));
        }
    }

    /**
     * Returns a code for api at its version, using the per-version SparseIntArray from the
     * AvailabilityChecker constructor and calling the checker only when no answer can be taken
     * from the cache.
     */
    public int findPlayServicesCode(Context context, com.google.android.gms.common.api.c_2 api) {
        Checks.notNull(context);
        Checks.notNull(api);
        // When api.c() returns false the result is 0, and neither the cache nor the checker is
        // touched.
        boolean available = api.c();
        int code = 0;
        if (!available) {
            return 0;
        }
        int version = api.e();
        // A stored entry for this version (any value other than -1) is returned at once.
        int cachedCode = getCachedCode(version);
        if (cachedCode != -1) {
            return cachedCode;
        }
        SparseIntArray sparseIntArray = (SparseIntArray) this.primary;
        synchronized (sparseIntArray) {
            int i = 0;
            // Looks for a cached key above this version whose code is 0; finding one keeps code at
            // 0 without asking the checker. For example, with cache {12: 0} and version 10, the
            // result is 0, and 0 is stored for 10.
            while (true) {
                if (i >= sparseIntArray.size()) {
                    code = -1;
                    break;
                }
                int keyAt = sparseIntArray.keyAt(i);
                if (keyAt > version && sparseIntArray.get(keyAt) == 0) {
                    break;
                }
                i++;
            }
            // The checker runs only when no such higher entry exists; its result, or the 0
            // inferred above, is stored for the version so the next call hits the cache.
            if (code == -1) {
                code = ((AvailabilityChecker) this.secondary).check(context, version);
            }
            sparseIntArray.put(version, code);
            return code;
        }
    }

    @Override
    public void onWebPageLinkPressed(CellWithDelegate cell, TLRPC.WebPage webPage, String slug, boolean flag) {
        // Opens slug with LinkOpener in the cell's context; the web page and the flag are not
        // read.
        Context context = cell.getContext();
        LinkOpener.open(context, slug);
    }

    @Override
    public void onTimerPressed(CellWithDelegate cell, CellTimer timer) {}

    @Override
    public void onSelectionChanged(CellWithDelegate cell, boolean selected, boolean animated) {}

    @Override
    public CharacterStyle getHighlightStyle(CellWithDelegate cell) {
        return null;
    }

    @Override
    public void onNamePressed(CellWithDelegate cell) {}

    @Override
    public void onReplyPressed(CellWithDelegate cell) {}

    @Override
    public void onMediaLinkPressed(MessageObject messageObject, String url, String title, String description,
            String originalUrl, int width, int height) {}

    /**
     * Builds the registrar list from the metadata of the service component named by the bridge's
     * target class; the context comes from primary and the bridge from secondary.
     */
    public ArrayList discoverRegistrars() {
        ArrayList list = new ArrayList<>();
        WebBridge bridge = (WebBridge) this.secondary;
        Context context = (Context) this.primary;
        Class cls = (Class) bridge.target;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Each failure (no PackageManager, no service info, or NameNotFoundException) only
            // logs a warning and leaves bundle null, which ends in an empty list rather than an
            // exception.
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Without GET_META_DATA, metaData is not filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, cls), PackageManager.GET_META_DATA);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", cls + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List<String> names;
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            names = Collections.emptyList();
        } else {
            ArrayList<String> registrars = new ArrayList<>();
            names = registrars;
            // A key counts only when its value equals the registrar marker string and the key
            // starts with the 31-character prefix "com.google.firebase.components:"; substring(31)
            // drops that prefix, so "com.google.firebase.components:a.B" yields "a.B".
            for (String key : bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    registrars.add(key.substring(31));
                }
            }
        }
        // Each name becomes a ComponentEntry with 1 as its second argument, in the order the
        // bundle's key set yields them.
        for (String name : names) {
            list.add(new ComponentEntry(name, 1));
        }
        return list;
    }

    /**
     * Reads the code for version i under the cache's lock; -1 is returned when no entry exists.
     */
    public int getCachedCode(int i) {
        SparseIntArray sparseIntArray = (SparseIntArray) this.primary;
        synchronized (sparseIntArray) {
            return sparseIntArray.get(i, -1);
        }
    }

    @Override
    public boolean shouldOpenMessage(CellWithDelegate cell, MessageObject messageObject) {
        return false;
    }

    @Override
    public void onContactPressed(ContactEntry contact) {}

    @Override
    public void onDismissed() {}

    @Override
    public void onRefresh() {}

    @Override
    public void onStickerPressed(CellWithDelegate cell, TLRPC.Document document, RectF rect) {}

    @Override
    public boolean isEditingAllowed(long id) {
        // The id is ignored; the answer comes only from the EditConfig in secondary, as in
        // isEmptyAllowed.
        return ((EditConfig) this.secondary).editable;
    }

    @Override
    public boolean canProceed() {
        System.currentTimeMillis();
        return true;
    }

    @Override
    public PendingResult decode(byte[] bytes) {
        // Decodes through the ImageLoader in primary and maps its pending result through a
        // MultiCallback built on this holder.
        return TaskUtils.transform(((ImageLoader) this.primary).decode(bytes), new MultiCallback(this, 5));
    }

    @Override
    public void onBotButtonPressed(CellWithDelegate cell) {}

    @Override
    public void onExtendedMediaPressed(CellWithDelegate cell, TLRPC.MessageExtendedMedia media) {}

    @Override
    public void onInlineButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardInlineButton button) {}

    @Override
    public void onUserStickerPressed(CellWithDelegate cell, TLRPC.User user, TLRPC.Document document, String emoji) {}

    @Override
    public void onShareButtonPressed(CellWithDelegate cell) {}

    @Override
    public boolean onPollAnswerPressed(CellWithDelegate cell, TLRPC.PollAnswer pollAnswer) {
        return false;
    }

    public boolean hasContent() {
        TransitionState transitionTimer = (TransitionState) this.secondary;
        // True while the transition has progress above zero or is still running; a stopped
        // transition at progress 0 reports no content.
        return transitionTimer.progress > 0.0F || transitionTimer.isRunning();
    }

    @Override
    public void onMessagePartPressed(CellWithDelegate cell, MessagePart part) {}

    @Override
    public void onMessageRemoved(MessageObject messageObject) {}

    @Override
    public void onItemChanged(Object item) {}

    @Override
    public void onMediaSend(ArrayList items, CharSequence caption, boolean notify, int date, int flags, long effect,
            boolean invert, long price) {}

    @Override
    public boolean onTodoItemToggled(CellWithDelegate cell, TLRPC.TodoItem todoItem, boolean checked) {
        return false;
    }

    @Override
    public void onStylePressed(CellWithDelegate cell, CharacterStyle characterStyle, boolean longPress) {}

    @Override
    public ColorSource getColorSource() {
        return null;
    }

    @Override
    public boolean isSelecting() {
        return false;
    }

    @Override
    public boolean shouldHandleLongPress(CellWithDelegate cell, boolean flag) {
        return false;
    }

    @Override
    public void onUrlOpened(String url, String title) {}

    @Override
    public boolean isChecked(CellWithDelegate cell) {
        return false;
    }

    @Override
    public void onCommentsPressed(CellWithDelegate cell) {}

    @Override
    public boolean isEmptyAllowed(long id) {
        return ((EditConfig) this.secondary).allowEmpty;
    }

    @Override
    public boolean hasPendingAction() {
        return false;
    }

    @Override
    public void onTranscribePressed(CellWithDelegate cell) {}

    @Override
    public void onButtonPressed(CellWithDelegate cell, int index, float x, float y, boolean longPress) {}

    @Override
    public void onChatPressed(CellWithDelegate cell, TLRPC.Chat chat, int postId, float x, float y, boolean flag) {}

    @Override
    public void onAudioPlayed(CellWithDelegate cell) {}

    @Override
    public boolean onTodoItemLongPressed(CellWithDelegate cell, TLRPC.TodoItem todoItem) {
        return false;
    }

    @Override
    public PendingResult loadFromMetadata(MetadataItem item) {
        // A null result from the wrapped loader is returned as null rather than passed to
        // transform.
        PendingResult result = ((ImageLoader) this.primary).loadFromMetadata(item);
        if (result == null) {
            return null;
        }
        return TaskUtils.transform(result, new MultiCallback(this, 5));
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public void onStoryPressed(CellWithDelegate cell) {}

    @Override
    public boolean isInPreviewMode() {
        return false;
    }

    @Override
    public boolean isMessageSupported(MessageObject messageObject) {
        return CellUtils.isSupported(messageObject);
    }

    @Override
    public HintSource getHintSource() {
        return null;
    }

    public boolean hasPermission(CallerInfo caller, String permission) {
        // Uses the Context in primary; only PERMISSION_GRANTED from the chosen check yields true.
        Context context = (Context) this.primary;
        int pid = caller.pid;
        // A negative pid switches to the check by package name; otherwise the pid and uid are
        // checked.
        if (pid < 0
                ? context.getPackageManager().checkPermission(permission, caller.packageName) == PackageManager.PERMISSION_GRANTED
                : context.checkPermission(permission, pid, caller.uid) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onUserPressed(TLRPC.User user) {}

    @Override
    public void onDurationChanged(CellWithDelegate cell, long duration) {}

    @Override
    public boolean isLocked(CellWithDelegate cell) {
        return false;
    }

    @Override
    public void onStopped() {}

    public void finishRecording(long duration, byte[] restored) {
        // secondary holds the FileCache task, with its cancel flag and recording session, and
        // primary holds the MediaControllerHolder whose controller receives the outcome.
        var audioRecordTask = (FileCache) this.secondary;
        // A cancelled task only resets the flag and releases the session; no file is handed on and
        // no notification is posted.
        if (audioRecordTask.cancelled) {
            audioRecordTask.cancelled = false;
            ((AudioRecordingSession) audioRecordTask.session).release();
            return;
        }
        AudioRecordingSession recorder = (AudioRecordingSession) audioRecordTask.session;
        // requireMainThread runs before the recorder's state and output are read, so this path
        // must be called on the main thread.
        AudioRecordingSession.requireMainThread();
        OutputGeneration output = recorder.currentOutput;
        File file;
        // A file is taken only in recorder state 5 (preview) or 8 (completed) with an output
        // present; anything else counts as a failure.
        if ((recorder.state == 5 || recorder.state == 8) && output != null) {
            file = output.file;
        } else {
            file = null;
        }
        // Without a file, the error is logged, recordingFailed is posted for the recording account
        // with the recording guid, and the controller stops recording with false.
        if (file == null) {
            var callback = (MediaControllerHolder) this.primary;
            var prepareError = new IllegalStateException("Preview file is unavailable");
            MediaController failedController = callback.controller;
            String[] types = MediaController.supportedTypes;
            AppLog.error("AudioRecorderV2 failed", prepareError);
            NotificationCenter.getInstance(failedController.recordingAccount)
                    .postNotificationName(NotificationCenter.recordingFailed, failedController.recordingGuid);
            failedController.stopRecording(false);
            return;
        }
        var holder = (MediaControllerHolder) this.primary;
        MediaController controller = holder.controller;
        // The file and duration are stored on the controller before onRecordingReady and the
        // AudioInfo submission use them.
        controller.recordedFile = file;
        controller.recordedDuration = duration;
        controller.onRecordingReady(file, duration, restored);
        HashUtils.forAccount(controller.recordingAccount).submit(controller.targetDialog, controller.targetThread,
                AudioInfo.create(controller, file.getAbsolutePath(), controller.recordingParams));
        // recordingFinished is posted before audioRecorded, which carries the guid, recording id
        // and absolute path; the recording state and the global active flag are cleared last.
        NotificationCenter.getInstance(controller.recordingAccount).postNotificationName(NotificationCenter.recordingFinished);
        NotificationCenter.getInstance(controller.recordingAccount).postNotificationName(NotificationCenter.audioRecorded,
                controller.recordingGuid, controller.recordingId, file.getAbsolutePath());
        controller.updateRecordingState(false);
        MediaController.setRecordingActive(false);
    }

    @Override
    public void onRequestError(String error, String message) {
        // secondary is the VerificationCallback whose fragment is driven, and primary is the
        // VerificationRequest passed on when verification is needed.
        var fragmentThemes = ((VerificationCallback) this.secondary).fragment;
        // Only the exact error string "PHONE_VERIFICATION_NEEDED" opens verification, with this
        // holder passed as the listener so later errors come back here; every other error ends the
        // request via onRequestFinished(true, false).
        if ("PHONE_VERIFICATION_NEEDED".equals(error)) {
            fragmentThemes.showVerification(true, message, (VerificationRequest) this.primary, this,
                    fragmentThemes.currentRequest);
            return;
        }
        fragmentThemes.onRequestFinished(true, false);
    }

    @Override
    public boolean handleUserLongPress(CellWithDelegate cell, TLRPC.User user) {
        return false;
    }

    @Override
    public void onKeyboardButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto buttonProto) {}

    @Override
    public boolean handlePageBlock(CellWithDelegate cell, TL_iv.PageBlock block) {
        return false;
    }

    @Override
    public void accept(Object client, Object result) {
        try {
            // Sends the request in secondary to the service bound by client, and completes the
            // TaskCompletionSource passed as result through a binder callback; kind 2 uses the
            // messaging service and every other kind the remote service.
            switch (kind) {
                case 2:
                    {
                        MessagingClient messagingClient = (MessagingClient) this.primary;
                        TaskCompletionSource source = (TaskCompletionSource) result;
                        ServiceClient serviceClient = (MessagingServiceClient) client;
                        ResultBinder binder = new ResultBinder(messagingClient, source);
                        Context context = messagingClient.context;
                        // If the app's own package is not found, the version code stays 0 and the
                        // request is still sent.
                        int versionCode = 0;
                        try {
                            versionCode = PackageWrapper.of(context).getPackageInfo(0, context.getPackageName()).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {}
                        MessagingRequest request = (MessagingRequest) this.secondary;
                        request.versionCode = versionCode;
                        MessagingServiceProxy proxy = (MessagingServiceProxy) serviceClient.getService();
                        com.google.android.gms.common.api.h options = new com.google.android.gms.common.api.h(-1, -1,
                                0, true);
                        com.google.android.gms.common.api.g_2 wrapper = new com.google.android.gms.common.api.g_2(
                                options, true);
                        wrapper.c = false;
                        // The binder call is built by hand: interface token, then the callback
                        // binder, then each parcelable preceded by int 1, the usual marker that a
                        // non-null parcelable follows.
                        Parcel parcelObtain = Parcel.obtain();
                        parcelObtain.writeInterfaceToken(
                                "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                        int flag = ParcelSupport.flag;
                        parcelObtain.writeStrongBinder(binder);
                        parcelObtain.writeInt(1);
                        request.writeToParcel(parcelObtain, 0);
                        parcelObtain.writeInt(1);
                        wrapper.writeToParcel(parcelObtain, 0);
                        Parcel reply = Parcel.obtain();
                        try {
                            // Synchronous transaction with code 1; readException rethrows any
                            // exception the service wrote into the reply, and both parcels are
                            // recycled in finally whether or not it throws.
                            proxy.remote.transact(1, parcelObtain, reply, 0);
                            reply.readException();
                        } finally {
                            parcelObtain.recycle();
                            reply.recycle();
                        }
                        return;
                    }
                default:
                    {
                        RemoteClient remoteClient = (RemoteClient) this.primary;
                        TaskCompletionSource source = (TaskCompletionSource) result;
                        ServiceClient serviceClient = (RemoteServiceClient) client;
                        // The default path answers through a ResultCallback; the callback, then
                        // the request, then a null binder are written, and the one-way transaction
                        // with code 2 reads nothing back.
                        ResultCallback callback = new ResultCallback(remoteClient, source, 1);
                        BinderProxy service = (RemoteService) serviceClient.getService();
                        RemoteRequest request = (RemoteRequest) this.secondary;
                        Parcel parcel = service.obtainParcel();
                        ParcelWriter.writeBinder(parcel, callback);
                        ParcelWriter.writeParcelable(parcel, request);
                        parcel.writeStrongBinder(null);
                        service.transactOneWay(parcel, 2);
                        return;
                    }
            }
        } catch (Throwable t) {
            // Any Throwable, checked ones included, is rethrown as is through sneakyThrow, without
            // wrapping.
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onItemLongPress(float x, float y, int position, View view) {
        // secondary is the DialogsFragment; primary is the DialogsPage whose dialogsType is passed
        // on.
        DialogsFragment dialogsFragment = (DialogsFragment) this.secondary;
        // In select mode, a long press on a dialog cell toggles that dialog's selection and is
        // consumed before the search overlay is checked.
        if (view instanceof DialogCell) {
            DialogCell dialogCell = (DialogCell) view;
            if (dialogCell.selectMode) {
                dialogsFragment.toggleDialogSelection(dialogCell.getDialogId(), view);
                return true;
            }
        }
        View overlay = dialogsFragment.searchOverlay;
        // While the search overlay is shown and expanded, long presses are left
        // unhandled.
        if (overlay != null && overlay.getVisibility() == View.VISIBLE && dialogsFragment.searchOverlay.expanded) {
            return false;
        }
        return dialogsFragment.onItemLongPressed(view, position, x, ((DialogsPage) this.primary).dialogsType);
    }

    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onAuthorPressed(CellWithDelegate cell) {}

    @Override
    public boolean needsBackground() {
        return false;
    }

    @Override
    public boolean shouldShowTopics() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onDoubleTap(CellWithDelegate cell, float x, float y) {}

    @Override
    public void onThemeChanged() {}

    @Override
    public void drawBackground(Canvas canvas, float left, float top, float right, float bottom) {
        // Draws with the Paint created by the PremiumPreviewFragment constructor; that fragment
        // sits in secondary.
        Paint first = (Paint) this.primary;
        PremiumPreviewFragment second = (PremiumPreviewFragment) this.secondary;
        GradientPainter gradient = second.gradientPainter;
        // A solid background fills the rect with the theme color and leaves the gradient
        // untouched.
        if (second.solidBackground) {
            first.setColor(second.getThemedColor(ThemeKeys.backgroundKey));
            canvas.drawRect(left, top, right, bottom, first);
            return;
        }
        // The gradient spans the content's measured width and height and is shifted upward by 10%
        // of the width times scrollProgress; width 1000 with scrollProgress 0.5 gives an offset of
        // -50, so the gradient moves as the content scrolls.
        int width = second.contentView.getMeasuredWidth();
        int height = second.contentView.getMeasuredHeight();
        gradient.setBounds(0, -second.contentView.getMeasuredWidth() * 0.1f * second.scrollProgress, 0, width, 0.0f,
                height);
        canvas.drawRect(left, top, right, bottom, gradient.paint);
    }

    @Override
    public int getBottomOffset(CellWithDelegate cell) {
        return 0;
    }

    @Override
    public void onReactionPressed(CellWithDelegate cell, TLRPC.ReactionCount reactionCount, boolean longPress,
            float x, float y) {}

    public void addParam(Object value, String key) {
        // Adds "key=value" to the parameter list of the kind 19 constructor, which toString joins.
        // The builder is sized to key length + 1 + value length: key "id" with value 42 gives
        // capacity 5 and "id=42". String.valueOf turns a null value into "null".
        int length = key.length();
        String valueText = String.valueOf(value);
        int valueLength = valueText.length();
        String param = CellUtils.concat(key, "=", valueText, new StringBuilder(length + 1 + valueLength));
        ((ArrayList) this.primary).add(param);
    }

    @Override
    public void onSwipeStarted(CellWithDelegate cell) {}

    @Override
    public void onPageChanged(CellWithDelegate cell, int page) {}

    @Override
    public String getSubtitle(CellWithDelegate cell) {
        return null;
    }

    public ItemInfo removeFlagged(ItemHolder provider, int flag) {
        // Clears one flag on the holder's record and returns the matching info: flag 4 returns
        // preInfo and flag 8 returns postInfo.
        BaseIndexedMap records = (IndexedMap) this.primary;
        int index = records.indexOfKey(provider);
        if (index >= 0) {
            InfoRecord record = (InfoRecord) records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                // A missing record or an unset flag returns null and changes nothing; the
                // IllegalArgumentException for other flags is thrown only when that flag's bit was
                // set.
                if ((flags & flag) != 0) {
                    int remaining = record.flags = flags & ~flag;
                    ItemInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else {
                        if (flag != 8) {
                            throw new IllegalArgumentException("Must provide flag PRE or POST");
                        }
                        info = record.postInfo;
                    }
                    // 0xc masks both 4 and 8, and once neither is left the record is removed and
                    // recycled. Flags 13 (8 + 4 + 1) with flag 4 leave 9, and 9 & 12 = 8, so the
                    // record stays; clearing 8 next leaves 1, and 1 & 12 = 0, so it goes. info is
                    // read before the reset, so it is still returned.
                    if ((remaining & 0xc) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        InfoRecord.pool.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public Object create() {
        // Builds a new ContextComponent on each call, from the context in the ContextHolder in
        // primary and the config provided by the MultiAdapter in secondary.
        Context context = (Context) ((ContextHolder) this.primary).value;
        Object config = ((MultiAdapter) this.secondary).provide();
        return new ContextComponent(context, (ComponentConfig) config);
    }

    @Override
    public CharSequence getContentDescription() {
        return null;
    }

    @Override
    public void onPressReleased() {
        Point point = AndroidUtilities.displaySize;
        // The preview fragment is finished only in landscape (display width greater than height);
        // in portrait the release is ignored.
        if (point.x > point.y) {
            ((DialogsFragment) this.secondary).finishPreviewFragment();
        }
    }

    public void pushDownLazy(int node) {
        // Hands a pending range assignment of node down to its children 2·node and 2·node+1 and
        // clears it, so a query that descends below node sees the assigned value there.
        var arr = (SegmentNode[]) this.primary;

        if (arr[node].pending != null) {
            setLeaf(arr[node * 2], arr[node].pending);
            setLeaf(arr[node * 2 + 1], arr[node].pending);
            arr[node].pending = null;
        }
    }

    @Override
    public void onGroupLayout(CellWithDelegate cell, ArrayList items, int count, int width, int height) {}

    @Override
    public boolean isSearching() {
        return false;
    }

    @Override
    public void onMenuPressed(CellWithDelegate cell, float x, float y) {}

    @Override
    public boolean isItemHidden(int position) {
        return false;
    }

    @Override
    public void onClosed() {}

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public void onValueChanged(boolean fromUser, float value) {
        // Stores the slider value in the static saturation field of BlurSettingsFragment and shows
        // it multiplied by 5 (0.2 shows "Saturation 1.0"); the preview's blur is updated before it
        // is redrawn.
        BlurSettingsFragment.saturation = value;
        ((TextView) this.primary).setText("Saturation " + value * 5.0F);
        BlurPreview preview = ((BlurSettingsFragment) this.secondary).preview;
        preview.updateBlur();
        preview.redraw();
    }

    public long maxRange(int from, int to) {
        // Maximum of values[from..to]. Arrays under 30 entries have no tree and are scanned
        // directly, with from clamped to 0 and to clamped to the last index: {3, 9, 4} with from
        // -2 and to 7 scans indices 0-2 and returns 9.
        if (((long[]) secondary).length < 30) {
            if (from < 0) from = 0;
            if (to > ((long[]) secondary).length - 1) to = ((long[]) secondary).length - 1;
            // An empty range (from > to after clamping) returns Long.MIN_VALUE.
            long ans = Long.MIN_VALUE;
            for (int i = from; i <= to; i++) {
                if (ans < ((long[]) secondary)[i]) ans = ((long[]) secondary)[i];
            }
            return ans;
        } else {
            // Arrays of 30 or more entries query the tree from root 1, with no clamping.
            return (queryMaxTree(1, from, to));
        }
    }

    @Override
    public void onReset() {}

    @Override
    public void onPollOptionPressed(CellWithDelegate cell, TLRPC.PollAnswer pollAnswer, TLRPC.MessageMedia messageMedia,
            int index) {}

    @Override
    public void onQueryChanged(String query) {}

    @Override
    public void onPositionChanged(CellWithDelegate cell, int x, int y) {}

    @Override
    public void dismiss() {
        ((TextReceiver) this.secondary).setText(((TextInputView) this.primary).getText());
    }

    @Override
    public boolean canPlay(AnimatedEmojiDrawer drawer) {
        return false;
    }

    @Override
    public SelectionHelper getSelectionHelper() {
        return null;
    }

    @Override
    public void onChannelPressed(CellWithDelegate cell) {}

    public long queryMaxTree(int node, int x, int y) {
        // Recursive maximum over [x, y] in the subtree at node. A node with a pending assignment
        // that covers the whole query returns that value, because every element below it equals
        // it.
        if (((SegmentNode[]) primary)[node].pending != null && x >= ((SegmentNode[]) primary)[node].start
                && y <= ((SegmentNode[]) primary)[node].end) {
            return (((SegmentNode[]) primary)[node].pending);
        } else if (x <= ((SegmentNode[]) primary)[node].start && y >= ((SegmentNode[]) primary)[node].end) {
            return (((SegmentNode[]) primary)[node].max);
        } else if (x <= ((SegmentNode[]) primary)[node].start && y >= ((SegmentNode[]) primary)[node].start
                || x >= ((SegmentNode[]) primary)[node].start && x <= ((SegmentNode[]) primary)[node].end) {
            pushDownLazy(node);
            return (Math.max(queryMaxTree(node * 2, x, y), queryMaxTree(node * 2 + 1, x, y)));
        }
        // A disjoint node yields Long.MIN_VALUE, which no other result can exceed in Math.max.
        return Long.MIN_VALUE;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void onOpened() {}

    @Override
    public void onAvatarTapped(CellWithDelegate cell, float x, float y) {}

    @Override
    public void onPressMoved(float dy) {
        Point point = AndroidUtilities.displaySize;
        // Like onPressReleased, the preview is moved by dy only in landscape.
        if (point.x > point.y) {
            ((DialogsFragment) this.secondary).movePreviewFragment(dy);
        }
    }

    public long minRange(int from, int to) {
        // Mirror of maxRange for the minimum: an empty clamped range returns Long.MAX_VALUE, and
        // arrays of 30 or more entries use queryMinTree.
        if (((long[]) secondary).length < 30) {
            if (from < 0) from = 0;
            if (to > ((long[]) secondary).length - 1) to = ((long[]) secondary).length - 1;
            long ans = Long.MAX_VALUE;
            for (int i = from; i <= to; i++) {
                if (ans > ((long[]) secondary)[i]) ans = ((long[]) secondary)[i];
            }
            return ans;
        } else {
            return (queryMinTree(1, from, to));
        }
    }

    @Override
    public void onAttachButtonPressed(int flags, boolean mods, boolean left, int color, int intensity, long duration,
            boolean autofpa, boolean invertx, long tool) {
        AttachAlert chatAttachAlert = (AttachAlert) this.primary;
        try {
            // Takes the first value the selected-photos map yields, prefers imagePath when set
            // over path, decodes it through the ImagePicker in secondary and dismisses the alert;
            // an empty selection does nothing.
            HashMap<Object, Object> photos = chatAttachAlert.photoLayout.getSelectedPhotos();
            if (!photos.isEmpty()) {
                PhotoEntry photoEntry = (PhotoEntry) photos.values().iterator().next();
                String path = photoEntry.imagePath != null ? photoEntry.imagePath : photoEntry.path;
                var picker = (ImagePicker) this.secondary;
                picker.setImage(picker.decode(path, true));
                chatAttachAlert.dismiss();
            }
        } catch (Throwable e) {
            // Any Throwable from selection, decoding or dismissal is logged, and the alert stays
            // open if it was thrown before dismiss.
            AppLog.logException(e);
        }
    }

    @Override
    public void onTopicPressed(CellWithDelegate cell) {}

    public long queryMinTree(int node, int x, int y) {
        // Same case order as queryMaxTree, but returns min; disjoint nodes yield Long.MAX_VALUE,
        // which no other result can go below in Math.min.
        if (((SegmentNode[]) primary)[node].pending != null && x >= ((SegmentNode[]) primary)[node].start
                && y <= ((SegmentNode[]) primary)[node].end) {
            return (((SegmentNode[]) primary)[node].pending);
        } else if (x <= ((SegmentNode[]) primary)[node].start && y >= ((SegmentNode[]) primary)[node].end) {
            return (((SegmentNode[]) primary)[node].min);
        } else if (x <= ((SegmentNode[]) primary)[node].start && y >= ((SegmentNode[]) primary)[node].start
                || x >= ((SegmentNode[]) primary)[node].start && x <= ((SegmentNode[]) primary)[node].end) {
            pushDownLazy(node);
            return (Math.min(queryMinTree(node * 2, x, y), queryMinTree(node * 2 + 1, x, y)));
        }
        return Long.MAX_VALUE;
    }

    @Override
    public boolean handleButtonLongPress(CellWithDelegate cell, int index) {
        return false;
    }

    public void addPostInfo(ItemHolder holder, ItemInfo info) {
        BaseIndexedMap records = (IndexedMap) this.primary;
        // Records post-layout info for holder, obtaining a pooled record when none exists; flag 8
        // marks postInfo as set and is the bit removeFlagged(holder, 8) later clears.
        InfoRecord record = (InfoRecord) records.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    public void clearInitialFlag(ItemHolder holder) {
        // Clears only bit 1 of the holder's record, keeping the pre/post bits and infos; a holder
        // without a record is ignored.
        InfoRecord record = (InfoRecord) ((IndexedMap) this.primary).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    @Override
    public void onCheckChanged(CellWithDelegate cell, boolean checked, boolean animated) {}

    @Override
    public void onStarted() {}

    @Override
    public void onMentionPressed(CellWithDelegate cell, TLRPC.User user, float x, float y) {}

    @Override
    public void onInstantViewPressed(CellWithDelegate cell) {}

    @Override
    public void onQuotePressed(CellWithDelegate cell) {}

    @Override
    public void onPaused() {}

    @Override
    public void onTranslationToggled(CellWithDelegate cell, boolean enabled) {}

    @Override
    public String toString() {
        // Kind 19 renders the parameter list with the simple class name of secondary, such as
        // "Foo{a=1, b=2}", with ", " only between entries; kind 22 prints the two EdgeValues as
        // the lower and upper bounds.
        switch (kind) {
            case 19:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(secondary.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList params = (ArrayList) this.primary;
                    int size = params.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) params.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 22:
                return "Bounds{lower=" + (EdgeValues) this.primary + " upper=" + (EdgeValues) secondary + "}";
            default:
                return super.toString();
        }
    }

    // Builds the segment tree node for values[start .. start + length - 1].
    public void buildTree(int node, int start, int length) {
        SegmentNode segmentNode = new SegmentNode();
        // A new node starts with no pending assignment, so pushDownLazy has nothing to hand down
        // from it.
        segmentNode.pending = null;
        SegmentNode[] arr = (SegmentNode[]) primary;
        arr[node] = segmentNode;
        arr[node].start = start;
        arr[node].end = start + length - 1;
        // A leaf (length 1) takes min and max from values[start]. Internal nodes give length/2 to
        // the left child and the rest to the right, so length 5 from 0 splits into [0..1] and
        // [2..4], and then combine the children's max and min.
        if (length == 1) {
            arr[node].max = ((long[]) secondary)[start];
            arr[node].min = ((long[]) secondary)[start];
            return;
        }
        buildTree(node * 2, start, length / 2);
        buildTree(node * 2 + 1, start + length / 2, length - length / 2);
        arr[node].max = Math.max(arr[node * 2].max, arr[node * 2 + 1].max);
        arr[node].min = Math.min(arr[node * 2].min, arr[node * 2 + 1].min);
    }

    @Override
    public void onBadgePressed(CellWithDelegate cell, float x, float y, boolean longPress) {}

    @Override
    public void onLocationPressed(CellWithDelegate cell) {}

    @Override
    public boolean shouldDisplay(MessageObject messageObject) {
        return true;
    }

    @Override
    public boolean handleChatPressed(CellWithDelegate cell, TLRPC.Chat chat) {
        return false;
    }

    public void setLeaf(SegmentNode child, int value) {
        // Sets value on child as its pending assignment and as its min and max, and writes it into
        // values at child.start, the first index of the child's range.
        child.pending = value;
        child.max = value;
        child.min = value;
        ((long[]) secondary)[child.start] = value;
    }

    @Override
    public void onContactAdded(CellWithDelegate cell) {}

    @Override
    public void onKeyboardButtonLongPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto buttonProto) {}

    @Override
    public String getTitle(long id) {
        // Trims the editor text and keeps at most the first 16 characters; a 20-character entry
        // becomes its first 16.
        String AutoDeleteText = ((EditTextBoldCursor) this.primary).getText().toString().trim();
        if (AutoDeleteText.length() > 16) {
            AutoDeleteText = AutoDeleteText.substring(0, 16);
        }
        // When EditConfig disallows empty text, an empty title returns null; otherwise the empty
        // string itself is returned. The id is not read.
        if (!((EditConfig) secondary).allowEmpty && TextUtils.isEmpty(AutoDeleteText)) {
            return null;
        }
        return AutoDeleteText;
    }

    @Override
    public void onResumed() {}

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public void onSpoilerRevealed(CellWithDelegate cell) {}

    @Override
    public void onObjectPressed(CellWithDelegate cell, TLObject object, boolean longPress) {}

    @Override
    public void onProgressChanged(CellWithDelegate cell, int progress) {}

    @Override
    public void runAction(PendingAction action) {
        action.run();
    }

    @Override
    public void onForwardPressed(CellWithDelegate cell, float x, float y) {}

    public MultiRoleHolder(int kind, Object first, Object second) {
        // first goes into secondary and second into primary, the reverse of argument order, so
        // callers must pass arguments in that order.
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    public MultiRoleHolder(Object primary, Object secondary, boolean flag, int kind) {
        // flag is not read; here primary and secondary keep the argument order.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiRoleHolder(Object second) {
        // Kind 19: starts an empty parameter list that addParam fills and toString prints under
        // the class name of second.
        kind = 19;
        secondary = second;
        primary = new ArrayList<>();
    }

    public MultiRoleHolder(AvailabilityChecker googleApiAvailability) {
        // Kind 20: a fresh per-version code cache goes into primary, and the checker is
        // null-checked before it is stored.
        kind = 20;
        primary = new SparseIntArray();
        Checks.notNull(googleApiAvailability);
        secondary = googleApiAvailability;
    }

    public MultiRoleHolder(long[] values) {
        // Kind 7: secondary keeps the caller's array itself, so setLeaf writes are visible to the
        // caller and to later linear scans.
        kind = 7;
        secondary = values;
        // Only arrays of 30 or more entries get a tree; shorter ones leave primary null, and
        // maxRange and minRange scan the array instead.
        if (values.length >= 30) {
            // The tree gets 2·2^(floor(log2 n)+1) slots: for n = 30, floor(4.9) + 1 = 5, so 2·32 =
            // 64 slots, room for 1-based indices down to 2·node+1.
            int treeMemory = (int) (2 * Math.pow(2, Math.floor(Math.log(values.length) / Math.log(2) + 1)));
            primary = new SegmentNode[treeMemory];
            buildTree(1, 0, values.length);
        }
    }

    public MultiRoleHolder() {
        // Kind 27: the records map and item cache used by removeHolder, removeFlagged, addPostInfo
        // and clearInitialFlag.
        kind = 27;
        primary = new IndexedMap(0);
        secondary = new ItemCache();
    }

    public MultiRoleHolder(byte[] data) {
        // Kind 17: data goes into primary and secondary stays null.
        kind = 17;
        primary = data;
    }

    public MultiRoleHolder(Handler handler, SinkListener loader) {
        kind = 0;
        // handler.getClass() throws NullPointerException when a listener arrives with a null
        // handler; without a listener the handler is dropped, which makes start a no-op.
        if (loader != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        primary = handler;
        secondary = loader;
    }

    public MultiRoleHolder(EditText editText) {
        // Kind 24: watches edits with an EditTextWatcher and installs a shared Editable factory on
        // the field.
        kind = 24;
        primary = editText;
        var watcher = new EditTextWatcher(editText);
        secondary = watcher;
        editText.addTextChangedListener(watcher);
        if (SpannableFactory.instance == null) {
            Object lock = SpannableFactory.lock;
            synchronized (lock) {
                // The null check is repeated inside the lock, so two constructors racing past the
                // outer check do not both store a factory.
                if (SpannableFactory.instance == null) {
                    SpannableFactory factory = new SpannableFactory();
                    try {
                        // If looking up DynamicLayout$ChangeWatcher fails, the throwable is
                        // ignored and the factory is still stored, with watcherClass left unset.
                        SpannableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                SpannableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {}
                    SpannableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(SpannableFactory.instance);
    }

    public MultiRoleHolder(PremiumPreviewFragment fragment) {
        // Kind 15: one Paint, reused by drawBackground for solid fills.
        kind = 15;
        secondary = fragment;
        primary = new Paint();
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, be thrown without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
