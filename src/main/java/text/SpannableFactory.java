package text;

import android.text.Editable;

/** The Editable factory shared by emoji-enabled EditTexts. */
public final class SpannableFactory extends Editable.Factory {
    public static volatile SpannableFactory instance;
    public static final Object lock = new Object();
    /** The layout watcher class that edits must keep notifying. */
    public static Class watcherClass;
}
