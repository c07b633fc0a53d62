package org.telegram.messenger;

/**
 * The app's media state: what the photo viewer waits on, and the media lists to refresh.
 */
public class MediaController {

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

    /** Ends the current recording: the shown length goes back to 0. */
    public void stopRecording(boolean send) {
        recordDurationMs = 0;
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
