package org.telegram.messenger;

/**
 * The process's start time (elapsedRealtime, set by AppContextProvider) and whether the app is in
 * front and the screen on (kept by AppForegroundState).
 */
public final class AppLifecycle {

    public static volatile long processStartTime;
    public static volatile boolean appPaused = true;
    public static volatile boolean screenOn;
}
