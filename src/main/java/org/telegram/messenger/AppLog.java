package org.telegram.messenger;

import android.util.Log;

import app.audio.recorder.AudioLogger;

/**
 * The app's log: every line goes to the Android log under one tag. An instance takes a voice
 * recording session's lines.
 */
public final class AppLog implements AudioLogger {

    public static final String TAG = "tmessages";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, "", error);
    }

    /** Logs the builder's text with the suffix appended. */
    public static void logWithSuffix(StringBuilder builder, String suffix) {
        Log.i(TAG, builder.append(suffix).toString());
    }

    @Override
    public void logInfo(String message) {
        info(message);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        error(message, throwable);
    }
}
