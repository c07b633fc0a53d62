package org.telegram.tgnet;

/**
 * A TL object: serializes itself to a stream and reads its fields back from one.
 */
public class TLObject {

    public void readParams(AbstractSerializedData stream, boolean exception) {
    }

    public void serializeToStream(AbstractSerializedData stream) {
    }

    /** The size in bytes that serializeToStream writes. */
    public int getObjectSize() {
        SerializedData data = new SerializedData();
        serializeToStream(data);
        return data.length();
    }
}
