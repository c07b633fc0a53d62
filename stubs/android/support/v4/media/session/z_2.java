/*
 * Stand-in for media-compat's MediaSessionCompat.Token.
 */
package android.support.v4.media.session;

public final class z_2 {
}
