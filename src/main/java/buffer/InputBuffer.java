/*
 * An empty input-buffer type that BufferDecoder takes as its format argument.
 */
package buffer;

public final class InputBuffer {
}
