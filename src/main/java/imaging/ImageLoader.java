/*
 * Loader contract turning raw image bytes or a metadata item's artwork into pending results.
 */
package imaging;

import concurrent.PendingResult;
import model.MetadataItem;

/** Callbacks of one role. */
public interface ImageLoader {
    PendingResult decode(byte[] bytes);
    PendingResult loadFromMetadata(MetadataItem item);
}
