package org.telegram.tgnet;

/**
 * A TL vector of objects.
 */
public final class Vector {

    /** Reads one element once its constructor id is read. */
    public interface TLDeserializer {
        TLObject deserialize(InputSerializedData stream, int constructor, boolean exception);
    }
}
