package org.telegram.messenger;

/**
 * The app's media state: what the photo viewer waits on, and the media lists to refresh.
 */
public class MediaController {

    public static String[] strings;
    /** The latest state retry while the photo viewer is shown, or null. */
    public static volatile Runnable pendingTask;
    public static volatile int state;
    public int refreshCount;

    /** Takes the state and tells the screens about it. */
    public static void dispatchState(int newState) {
        state = newState;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mediaStateChanged, newState);
    }

    /** Loads the media lists again. */
    public void refresh(boolean photos, boolean videos, boolean music, boolean files) {
        refreshCount++;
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
