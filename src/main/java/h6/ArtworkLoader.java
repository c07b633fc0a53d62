package h6;

import android.graphics.Bitmap;

/** Loads Cast artwork; deliver hands the finished image (or null) to its slot. */
public final class ArtworkLoader {
    public static final i6.CastLogger LOG = new i6.CastLogger("ArtworkLoader");

    public final Bitmap[] delivered = new Bitmap[1];

    public void deliver(int slot, Bitmap bitmap) {
        delivered[slot] = bitmap;
    }
}
