package app.chat;

/**
 * The layer over a chat that may hold a panel.
 */
public final class ChatOverlay {

    public OverlayPanel panel;
}
