package popups;

/** How a popup menu looks. */
public final class PopupOptions {
}
