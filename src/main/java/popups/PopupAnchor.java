package popups;

/** What a popup is opened for: its host, and the key and item it shows. */
public final class PopupAnchor {
    public PopupHost host;
    public Object key;
    public Object item;

    public PopupAnchor(PopupHost host, Object key, Object item) {
        this.host = host;
        this.key = key;
        this.item = item;
    }
}
