package o2;

/** A media url that a segment index points to. */
public final class SegmentUrl {
    public final String url;

    public SegmentUrl(String url) {
        this.url = url;
    }
}
