/*
 * Downloads a playlist's text from a URI through java.net.URL, decodes it as UTF-8 and stores it
 * in playlist. PlaylistBundle.refresh sets scheduled and posts a task holding this object and the
 * URI.
 */
package tracker;

import android.net.Uri;

import org.telegram.messenger.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads a playlist's text from its URI.
 */
public final class PlaylistLoadTask {

    public volatile boolean scheduled;
    public volatile String playlist;

    public void load(Uri uri) {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLog.logException(e);
        }
    }
}
