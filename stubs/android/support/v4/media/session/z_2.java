/*
 * Stand-in for media-compat's MediaSessionCompat.Token under its shrunk name.
 */
package android.support.v4.media.session;

public final class z_2 {
}
