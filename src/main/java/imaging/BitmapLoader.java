package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import concurrent.PendingResult;
import model.MetadataItem;

/**
 * The app's image loader: decodes encoded bytes in memory, sampled down by powers of two until no
 * side is longer than maxSide.
 */
public final class BitmapLoader implements ImageLoader {
    public final int maxSide;

    public BitmapLoader(int maxSide) {
        this.maxSide = maxSide;
    }

    /** The decoded bitmap, or a null value when the bytes are no image. */
    @Override
    public PendingResult decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new PendingResult(bitmap);
    }

    /** Decodes the item's artwork; null when it carries none. */
    @Override
    public PendingResult loadFromMetadata(MetadataItem item) {
        return item.artworkData == null ? null : decode(item.artworkData);
    }
}
