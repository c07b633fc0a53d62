/*
 * Runs one of many small, unrelated jobs through a single Runnable type that carries a target
 * object and an integer kind. The caller picks the job by kind, and run() passes control to a
 * private method that casts target to the type that job needs, so a target of the wrong type fails
 * with ClassCastException. The jobs include view and drawable invalidation, emoji bitmap loading,
 * database and cache cleanup, theme and time-zone refreshes, service shutdown and notification
 * posting. Kinds 10 and 17 build fresh instances of their own kind to run again later. Instances
 * hold no state besides the two final fields.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LongSparseArray;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;
import org.telegram.ui.PhotoViewer;

import format.KeyFormat;
import holder.HolderCallback;
import migration.StopTask;
import refs.ControllerRef;
import tasks.InvalidateTask;
import text.StringFormat;

public final class DispatchRunnable implements Runnable {
    /**
     * Untyped on purpose of dispatch: each runN casts it to the class that kind expects, and kinds
     * 23, 24 and 26 accept null.
     */
    public final Object target;
    /**
     * Values 0 to 28 each select their own method, and every other value, negative ones included,
     * falls through to run29.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                run0();
                return;
            case 1:
                run1();
                return;
            case 2:
                run2();
                return;
            case 3:
                run3();
                return;
            case 4:
                run4();
                return;
            case 5:
                run5();
                return;
            case 6:
                run6();
                return;
            case 7:
                run7();
                return;
            case 8:
                run8();
                return;
            case 9:
                run9();
                return;
            case 10:
                run10();
                return;
            case 11:
                run11();
                return;
            case 12:
                run12();
                return;
            case 13:
                run13();
                return;
            case 14:
                run14();
                return;
            case 15:
                run15();
                return;
            case 16:
                run16();
                return;
            case 17:
                run17();
                return;
            case 18:
                run18();
                return;
            case 19:
                run19();
                return;
            case 20:
                run20();
                return;
            case 21:
                run21();
                return;
            case 22:
                run22();
                return;
            case 23:
                run23();
                return;
            case 24:
                run24();
                return;
            case 25:
                run25();
                return;
            case 26:
                run26();
                return;
            case 27:
                run27();
                return;
            case 28:
                run28();
                return;
            default:
                run29();
                return;
        }
    }

    /**
     * Skips views that have no adapter attached.
     */
    private void run0() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().f();
        }
    }

    /**
     * Cancels the view's queued pendingRunnable before clearing running, then redraws so the
     * stopped state is drawn.
     */
    private void run1() {
        AnimatedView animatedView = (AnimatedView) this.target;
        AndroidUtilities.cancelRunOnUIThread(animatedView.pendingRunnable);
        animatedView.running = false;
        animatedView.invalidate();
    }

    private void run2() {
        ((AnimatedDrawable) this.target).invalidateSelf();
    }

    private void run3() {
        ((CustomDrawable) this.target).invalidateSelf();
    }

    /**
     * Decodes a compound emoji bitmap from the app assets, at a path built from
     * "emoji/compound/0_", the loader's code and variant, and ".png", then caches it under the
     * loader's key.
     */
    private void run4() {
        EmojiLoader emojiLoader = (EmojiLoader) this.target;
        StringBuilder sb = new StringBuilder("emoji/compound/0_");
        emojiLoader.getClass();
        String format = StringFormat.format(sb.append(emojiLoader.code).append("_"), emojiLoader.variant, ".png");
        HashMap hashMap = EmojiCache.cache;
        Bitmap bitmap = null;
        try {
            // inSampleSize 2 halves width and height, so density 1.0 yields a quarter of the
            // pixels, while density 1.5 keeps sample size 1.
            int i = 1;
            if (AndroidUtilities.density <= 1.0f) {
                i = 2;
            }
            Bitmap decodeStream = null;
            // Try-with-resources closes the asset stream even when decoding throws, and any
            // failure only logs and leaves decodeStream null.
            try (InputStream open = AppContextProvider.applicationContext.getAssets().open(format)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = i;
                decodeStream = BitmapFactory.decodeStream(open, null, options);
            } catch (Throwable th) {
                AppLog.logException(th);
            }
            bitmap = decodeStream;
        } catch (Throwable e) {
            if (DebugFlags.logsEnabled) {
                AppLog.error("Error loading emoji", e);
            }
        }
        // A failed decode caches nothing and posts no redraw.
        if (bitmap != null) {
            EmojiLoader.bitmaps.put(emojiLoader.key, bitmap);
            InvalidateTask invalidateTask = EmojiCache.invalidateTask;
            // Removing any queued invalidateTask first means only one copy waits on the UI thread
            // however many emoji finish together.
            AndroidUtilities.cancelRunOnUIThread(invalidateTask);
            AndroidUtilities.runOnUIThread(invalidateTask);
        }
        // The key leaves the loading set whether or not a bitmap was produced.
        EmojiLoader.loading.remove(Integer.valueOf(emojiLoader.key));
    }

    private void run5() {
        ((HolderCallback) this.target).setActive(true);
    }

    /**
     * Sends each pending dialog batch to storage as its own query and keeps no batch behind in
     * pendingBatches.
     */
    private void run6() {
        ImageRequest imageRequest = (ImageRequest) this.target;
        LongSparseArray batches = imageRequest.pendingBatches;
        // Drains pendingBatches from the front, one entry at a time, until it is empty.
        while (batches.size() > 0) {
            long dialogId = batches.keyAt(0);
            HashMap batch = (HashMap) batches.valueAt(0);
            batches.removeAt(0);
            ArrayList keys = new ArrayList(batch.keySet());
            // The batch's keys go into loadingKeys before the storage query is posted.
            imageRequest.loadingKeys.addAll(keys);
            BatchCallback batchCallback = new BatchCallback(imageRequest, dialogId, keys, batch, 0);
            // An empty batch gets its callback with an empty list at once, without posting work to
            // the storage queue.
            if (keys.isEmpty()) {
                batchCallback.onResult(new ArrayList());
            } else {
                MessagesStorage messagesStorage = MessagesStorage.getInstance(imageRequest.accountId);
                // The query runs later on the account's storageQueue, so BatchCallback gets its
                // result after this loop has finished.
                messagesStorage.storageQueue.postRunnable(new StorageTask(messagesStorage, keys, batchCallback, 18));
            }
        }
        batches.clear();
    }

    private void run7() {
        // ensureOpen must come before the statements so db is usable.
        DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
        databaseHelper.ensureOpen();
        try {
            // WHERE 1 matches every row, so both tables are emptied. If the first delete throws,
            // the second is skipped and the error is only logged.
            databaseHelper.db.executeFast("DELETE FROM paths WHERE 1").stepThis().dispose();
            databaseHelper.db.executeFast("DELETE FROM paths_by_dialog_id WHERE 1").stepThis().dispose();
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Updates only the file_reference of the first stored theme whose remote id matches, then
     * reapplies the current theme.
     */
    private void run8() {
        TLRPC.TL_theme updatedTheme = (TLRPC.TL_theme) this.target;
        ArrayList arrayList = org.telegram.ui.ActionBar.ThemeManager.themes;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                return;
            }
            org.telegram.ui.ActionBar.Theme theme = (org.telegram.ui.ActionBar.Theme) arrayList.get(i);
            TLRPC.TL_theme remoteTheme = theme.remote;
            if (remoteTheme != null && remoteTheme.id == updatedTheme.id) {
                TLRPC.Document document = remoteTheme.document;
                // When either side lacks a document the search stops with no change, and when no
                // theme matches nothing happens.
                if (document == null || updatedTheme.document == null) {
                    return;
                }
                document.file_reference = updatedTheme.document.file_reference;
                org.telegram.ui.ActionBar.ThemeManager.applyCurrent(true, false);
                return;
            }
            i++;
        }
    }

    private void run9() {
        StopTask stopTask = (StopTask) this.target;
        stopTask.getClass();
        // The migrating flag is cleared before the service stops. stopForeground(true) also
        // removes the foreground notification.
        FilesMigrationService.migrating = false;
        FilesMigrationService filesMigrationService = (FilesMigrationService) stopTask.service;
        filesMigrationService.stopForeground(true);
        filesMigrationService.stopSelf();
    }

    /**
     * Checks for an update and always schedules the next check.
     */
    private void run10() {
        AppUpdater appUpdater = (AppUpdater) this.target;
        appUpdater.getClass();
        try {
            appUpdater.checkForUpdate();
        } catch (Throwable th) {
            AppUpdater.log("check failed: " + th);
        }
        // check again in six hours
        Utilities.stageQueue.postRunnable(new DispatchRunnable(appUpdater, 10), 21600000L);
    }

    private void run11() {
        ((ChannelController) ((androidx.mediarouter.app.KindReceiver) this.target).target).setData(null);
    }

    private void run12() {
        ((ImageReceiver) this.target).invalidate();
    }

    private void run13() {
        // Refreshes only when the stored calendar's zone differs from the system default, so an
        // unchanged zone costs just the comparison.
        if (!((AppConfig) ((androidx.mediarouter.app.KindReceiver) this.target).target).getCalendar().getTimeZone().equals(TimeZone.getDefault())) {
            AppConfig.getInstance().refreshTimeZone();
        }
    }

    private void run14() {
        org.telegram.ui.ActionBar.ActionDialog actionDialog = (org.telegram.ui.ActionBar.ActionDialog) this.target;
        String[] strArr = MediaController.strings;
        try {
            // A failed dismiss is logged rather than thrown out of run.
            actionDialog.dismiss();
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void run15() {
        ((ListHolder) this.target).presenter.refresh(true, true, false, false);
    }

    private void run16() {
        ((MediaController) ((ControllerRef) this.target).controller).refresh(true, true, false, false);
    }

    /**
     * Polls every 2000 ms until the photo viewer is hidden, then dispatches state 0 once.
     */
    private void run17() {
        com.google.android.gms.internal.clearcut.e2_2 owner = (com.google.android.gms.internal.clearcut.e2_2) this.target;
        if (PhotoViewer.getInstance().isVisible()) {
            // retry while the photo viewer is still shown
            DispatchRunnable runnable = new DispatchRunnable(owner, 17);
            // pendingTask always holds the most recently scheduled retry and is set to null before
            // the final dispatch.
            MediaController.pendingTask = runnable;
            AndroidUtilities.runOnUIThreadDelayed(runnable, 2000L);
            return;
        }
        MediaController.pendingTask = null;
        MediaController.dispatchState(0);
    }

    private void run18() {
        ((Refresher) this.target).refresh();
    }

    /**
     * Runs the converter on its own named thread.
     */
    private void run19() {
        VideoConvertRequest videoConvertRequest = (VideoConvertRequest) this.target;
        try {
            VideoConverter videoConverter = new VideoConverter();
            videoConverter.request = videoConvertRequest;
            Thread thread = new Thread(videoConverter, "VideoConvertRunnable");
            thread.start();
            // join blocks the calling thread until conversion ends, and an interrupt or other
            // exception is only logged.
            thread.join();
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void run20() {
        TLRPC.Document document = (TLRPC.Document) this.target;
        NotificationCenter.getGlobalInstance().postNotificationName(292, 0, document, 7);
    }

    private void run21() {
        ((org.telegram.ui.Components.RefreshableView) this.target).refresh();
    }

    private void run22() {
        TLObject tLObject = (TLObject) this.target;
        // Only a logged-out response carrying a future_auth_token is saved, and every other object
        // is ignored.
        if ((tLObject instanceof TLRPC.TL_auth_loggedOut) && ((TLRPC.TL_auth_loggedOut) tLObject).future_auth_token != null) {
            SharedPreferences sharedPreferences = AppContextProvider.applicationContext.getSharedPreferences("saved_tokens", Context.MODE_PRIVATE);
            // Appends instead of replacing: the entry is stored under a key built from the current
            // count, and the count is then raised by one. For example, a count of 2 writes the key
            // for index 2 and stores 3.
            int i = sharedPreferences.getInt("count", 0);
            SerializedData serializedData = new SerializedData(tLObject.getObjectSize());
            tLObject.serializeToStream(serializedData);
            String encode = Utilities.encodeBytes(serializedData.toByteArray());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(KeyFormat.format(i, "log_out_token_"), encode).putInt("count", i + 1).apply();
            // apply writes asynchronously, and flush is called after it is queued.
            BackupAgent.flush();
        }
    }

    private void run23() {
        Runnable runnable = (Runnable) this.target;
        // A null target is a no-op here, as it is in run24 and run26.
        if (runnable != null) {
            runnable.run();
        }
    }

    private void run24() {
        TLRPC.TL_error tL_error = (TLRPC.TL_error) this.target;
        if (tL_error != null) {
            org.telegram.ui.Components.ErrorDialog.show(tL_error);
        }
    }

    private void run25() {
        ((org.telegram.ui.BackgroundTask) this.target).run();
    }

    private void run26() {
        Sheet sheet = (Sheet) this.target;
        if (sheet != null) {
            sheet.setVisible(true);
        }
    }

    private void run27() {
        ((Listener) this.target).onResult(null);
    }

    /**
     * Builds 30 key packages plus one last-resort package from a freshly opened session and sends
     * them in one publish request.
     */
    private void run28() {
        KeyLogSource keyLogSource = (KeyLogSource) this.target;
        keyLogSource.getClass();
        try {
            KeyLogSession open = keyLogSource.openSession();
            try {
                TLRPCMls.TL_mls_publishKeyPackages request = new TLRPCMls.TL_mls_publishKeyPackages();
                for (int i = 0; i < 30; i++) {
                    byte[] keyPackage = MlsCore.getKeyPackage(open.handle);
                    // A missing package aborts the whole request, and none of the packages built
                    // so far are sent.
                    if (keyPackage == null) {
                        throw MlsCore.newError("no key package was built");
                    }
                    request.key_packages.add(keyPackage);
                }
                byte[] lastResort = MlsCore.getKeyPackage(open.handle);
                if (lastResort == null) {
                    throw MlsCore.newError("no key package was built");
                }
                request.last_resort = lastResort;
                request.name = MlsCore.getIdentityName(open.handle);
                // A null identity name is sent as an empty byte array.
                if (request.name == null) {
                    request.name = new byte[0];
                }
                keyLogSource.attach(open);
                ConnectionsManager.getInstance(keyLogSource.account).sendRequest(request, new KeyPackageResponse(keyLogSource, 1));
            } catch (Throwable th) {
                // On any failure the session is closed, a close error is kept as suppressed and
                // the original is rethrown. Only KeyLogException is handled below, and other
                // throwables leave run.
                try {
                    open.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            open.close();
        } catch (KeyLogException e) {
            synchronized (keyLogSource) {
                // busy is cleared under the source's lock only on failure. After a successful send
                // it stays as the response handler leaves it.
                keyLogSource.busy = false;
            }
            AppLog.debug("mls: cannot make key packages: " + e.getMessage());
        }
    }

    private void run29() {
        ((AccountHost) this.target).getNotificationCenter().postNotificationName(3);
    }
}
