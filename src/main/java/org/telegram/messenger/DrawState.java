package org.telegram.messenger;

import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A laid-out text ready to draw: the layout, its custom-emoji spans, the loaded emoji drawables by
 * document id, and the cached decoration path of the layout.
 */
public final class DrawState {
    public final AtomicReference animationRef = new AtomicReference();
    public StaticLayout layout;
    public final ArrayList emojis = new ArrayList();
    public final LongSparseArray<Drawable> emojiHolders = new LongSparseArray<>();
}
