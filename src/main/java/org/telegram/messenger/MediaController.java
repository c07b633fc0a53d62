package org.telegram.messenger;

import app.audio.recorder.AudioRecordingSession;

/**
 * The app's media state: what the photo viewer waits on, and the media lists to refresh.
 */
public class MediaController implements CachedFileListener {

    public static String[] strings;
    /** The latest state retry while the photo viewer is shown, or null. */
    public static volatile Runnable pendingTask;
    public static volatile int state;

    /** Takes the state and tells the screens about it. */
    public static void dispatchState(int newState) {
        state = newState;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mediaStateChanged, newState);
    }

    /** Where refresh reads each media list: photos, videos, music and files of the device's media store. */
    private static final android.net.Uri[] MEDIA_STORE = {android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            android.provider.MediaStore.Files.getContentUri("external")};
    /** The media lists (photos, videos, music, files): content uris, newest first; null until loaded. */
    @SuppressWarnings("unchecked")
    public final java.util.ArrayList<android.net.Uri>[] mediaLists = new java.util.ArrayList[4];

    /**
     * Loads the media lists that the flags name again from the media store, off the UI thread; then
     * sets them and posts mediaListsLoaded with the four flags.
     */
    public void refresh(boolean photos, boolean videos, boolean music, boolean files) {
        boolean[] wanted = {photos, videos, music, files};
        Utilities.globalQueue.postRunnable(() -> {
            java.util.ArrayList<android.net.Uri>[] loaded = new java.util.ArrayList[4];
            for (int i = 0; i < 4; i++) {
                if (!wanted[i]) {
                    continue;
                }
                loaded[i] = new java.util.ArrayList<>();
                try (android.database.Cursor cursor = AppContextProvider.applicationContext.getContentResolver().query(MEDIA_STORE[i],
                        new String[]{android.provider.BaseColumns._ID}, null, null, android.provider.MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        loaded[i].add(android.content.ContentUris.withAppendedId(MEDIA_STORE[i], cursor.getLong(0)));
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
            AndroidUtilities.runOnUIThread(() -> {
                for (int i = 0; i < 4; i++) {
                    if (loaded[i] != null) {
                        mediaLists[i] = loaded[i];
                    }
                }
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mediaListsLoaded, photos, videos, music, files);
            });
        });
    }

    /** Copies the file into the shared Pictures folder as name off the UI thread, then runs onSaved on it. */
    public static void saveFile(String path, android.app.Activity activity, int type, String name, String mime, qrcode.QrCodeCallback onSaved) {
        Utilities.globalQueue.postRunnable(() -> {
            java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            try {
                java.nio.file.Files.copy(java.nio.file.Paths.get(path), new java.io.File(dir, name).toPath());
            } catch (java.io.IOException e) {
                AppLog.logException(e);
                return;
            }
            AndroidUtilities.runOnUIThread(onSaved);
        });
    }

    public long recordDurationMs;
    public int recordingAccount;
    public int recordingGuid;
    public boolean suppressRecordStarted;
    public boolean recordingPaused;

    /**
     * Ends the current recording: the shown length goes back to 0. Sending finishes the session, at
     * once while it records or previews, else once it gets there.
     */
    public void stopRecording(boolean send) {
        recordDurationMs = 0;
        AudioRecordingSession session = recordingSession;
        if (send && session != null) {
            if (session.state == 2 || session.state == 4 || session.state == 6) {
                ((mediastate.FileCache) session.mediaHost.secondary).finishPending = true;
            } else {
                session.finish();
            }
        }
    }

    /** The voice recording session this controller owns, or null. */
    public AudioRecordingSession recordingSession;

    /**
     * Starts a voice recording for account and guid, to be sent to the dialog (and thread): builds
     * the session (cache folder, the app's log, this controller as the host of its files), opens
     * its first output and starts the microphone writer; the session is starting (2) until the
     * microphone reads, then recording (3).
     */
    public void startRecording(android.content.Context context, int account, long dialogId, Object thread, int guid) {
        recordingAccount = account;
        recordingGuid = guid;
        targetDialog = dialogId;
        targetThread = thread;
        MediaControllerHolder holder = new MediaControllerHolder();
        holder.controller = this;
        mediastate.FileCache state = new mediastate.FileCache();
        shared.SharedState files = new shared.SharedState();
        files.lock = new Object();
        files.pending = new java.util.HashMap<Long, java.io.File>();
        files.handler = new android.os.Handler(android.os.Looper.getMainLooper());
        app.holder.RecorderParams params = new app.holder.RecorderParams();
        params.context = context;
        params.outputDir = context.getCacheDir();
        // RNNoise is native and not in this build; the samples pass through.
        params.noiseSuppression = app.audio.recorder.NoiseSuppressionMode.DISABLED;
        params.mediaHost = new app.holder.MultiRoleHolder(holder, state, false, 3);
        params.encoderConfig = new app.wrappers.TaggedCallbackWrapper(0, files, this);
        params.logger = new AppLog();
        params.enabled = true;
        AudioRecordingSession session = new AudioRecordingSession(params);
        state.session = session;
        recordingSession = session;
        setRecordingActive(true);
        updateRecordingState(true);
        session.setState(2);
        session.startNewOutput();
        session.startWriter(0, 0, null);
    }

    /**
     * Resumes a previewed recording (5): a new output starts with the packets of the trim range and
     * the microphone adds to it; resuming (6) until the microphone reads, then recording (3).
     */
    public boolean resumeRecording() {
        AudioRecordingSession session = recordingSession;
        if (session == null || session.state != 5) {
            return false;
        }
        java.io.File kept = session.currentOutput.file;
        // 48 samples are 1 ms.
        long start = session.trimStart * 48;
        long end = session.trimEnd * 48;
        session.stopPositionUpdates();
        session.invalidateOutput(1); // REBUILT
        session.recordedSamples = end - start;
        session.setState(6);
        session.startNewOutput();
        session.startWriter(start, end, kept);
        return true;
    }

    /** A file kept for a recorder output that was dropped (rebuilt, cancelled, failed) is deleted. */
    @Override
    public void onFileCached(long id, java.io.File file) {
        file.delete();
    }

    public void onRecordingResumed(boolean resumed) {
        recordingPaused = !resumed;
    }

    public static String[] supportedTypes;
    /** Set while a voice recording is in progress. */
    public static boolean recordingActive;
    public int recordingId;
    public long targetDialog;
    public Object targetThread;
    public Object recordingParams;
    public java.io.File recordedFile;
    public long recordedDuration;
    public byte[] recordedWaveform;
    public boolean recordingShown;

    public static void setRecordingActive(boolean active) {
        recordingActive = active;
    }

    /** Keeps the finished recording's waveform for the preview. */
    public void onRecordingReady(java.io.File file, long duration, byte[] waveform) {
        recordedWaveform = waveform;
    }

    public void updateRecordingState(boolean recording) {
        recordingShown = recording;
    }
}
