package org.telegram.ui.Components;

public final class AnimatedEmojiDrawer {
}
