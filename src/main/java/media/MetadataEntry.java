package media;

/**
 * One decoded metadata item.
 */
public interface MetadataEntry {

    byte[] getBytes();

    MediaFormat getPayload();

    void process(MetadataBuilder metadataOutput);
}
