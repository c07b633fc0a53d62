package l4;

import androidx.media3.common.MediaMetadata;

/** A cache entry: data the key bytes, uri the key Uri, future the cached load. */
public final class BitmapLoadRequest {
    public Object data;
    public Object uri;
    public Object future;

    public BitmapLoadRequest(MediaMetadata request, l9.y_2 result) {
        data = request.artworkData;
        uri = request.artworkUri;
        future = result;
    }

    public BitmapLoadRequest(byte[] data, l9.y_2 result) {
        this.data = data;
        future = result;
    }
}
