package viewer;

/** Sizes of the peer viewer, in pixels. */
public final class ViewerMetrics {
    public float panelHeight;
}
