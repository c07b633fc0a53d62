package o2;

/** A media url that a segment index points to. */
public final class j_2 {
    public final String url;

    public j_2(String url) {
        this.url = url;
    }
}
