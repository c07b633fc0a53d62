package g2;

import l9.y_2;

/** Loads a bitmap for a media item or for raw bytes. */
public interface d {
    y_2 T(d2.q0_2 request);

    y_2 I(byte[] data);
}
