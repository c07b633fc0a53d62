package org.telegram.messenger;

/**
 * Build-wide debug switches, read before optional log calls.
 */
public final class DebugFlags {

    /** When true, the app writes its optional debug log lines. */
    public static boolean logsEnabled;
}
