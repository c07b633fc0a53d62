/*
 * One mutable static int of flags, shared across the process.
 */
package codec;

public final class ParcelCodec {
    public static int flags;
}
