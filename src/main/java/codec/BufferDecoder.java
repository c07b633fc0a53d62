package codec;

import buffer.InputBuffer;

import java.nio.ByteBuffer;

import media.AppForegroundState;

/**
 * Turns one input buffer into its metadata entries.
 */
public abstract class BufferDecoder {

    public abstract AppForegroundState parse(InputBuffer format, ByteBuffer input);
}
