package org.telegram.messenger;

/**
 * Build-wide debug switches, read before optional log calls.
 */
public final class DebugFlags {

    /** When true, the app writes its optional debug log lines. */
    public static boolean logsEnabled;

    /** The app's build number, as reported in call diagnostics. */
    public static int buildVersion;
}
