package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.emoji.EmojiMetadata;

/**
 * Stand-in for androidx.emoji2's font-request metadata loader. The
 * downloadable-fonts provider can't be had here: d() answers with the font file the loader was
 * given, result 0 when that file exists and 1 when not. b() ends the load and drops the callback.
 */
public final class r_2 {

    public final Context a;
    public final Object d = new Object();
    public final Uri fontUri;
    public Callback n;

    public r_2(Context context, Uri fontUri, Callback callback) {
        a = context;
        this.fontUri = fontUri;
        n = callback;
    }

    public FontInfo d() {
        return new FontInfo(fontUri, new File(fontUri.getPath()).exists() ? 0 : 1);
    }

    public void b() {
        synchronized (d) {
            n = null;
        }
    }

    /** The provider's answer for one font. */
    public static final class FontInfo {
        public final Uri uri;
        public final int resultCode;

        public FontInfo(Uri uri, int resultCode) {
            this.uri = uri;
            this.resultCode = resultCode;
        }
    }

    public interface Callback {
        void onLoaded(EmojiMetadata metadata);

        void onFailed(Throwable error);
    }
}
