package org.telegram.ui.Components;

/** One item of a chat list. */
public final class ChatItem {
}
