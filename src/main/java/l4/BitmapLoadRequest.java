package l4;

/** A cache entry: data the key bytes, uri the key Uri, future the cached load. */
public final class BitmapLoadRequest {
    public Object data;
    public Object uri;
    public Object future;

    public BitmapLoadRequest(d2.q0_2 request, l9.y_2 result) {
        data = request.k;
        uri = request.n;
        future = result;
    }

    public BitmapLoadRequest(byte[] data, l9.y_2 result) {
        this.data = data;
        future = result;
    }
}
