package org.telegram.tgnet;

import java.nio.ByteBuffer;

/**
 * A TL stream read from received bytes.
 */
public final class InputSerializedData extends AbstractSerializedData {

    public InputSerializedData(byte[] bytes) {
        super(ByteBuffer.wrap(bytes));
    }
}
