package listener;

/** Stand-in for media3's renderer capabilities listener. */
public interface RendererListener {
    void onCapabilitiesChanged();
}
