package model;

/** A media item's metadata: the artwork's encoded bytes, when it carries them. */
public final class MetadataItem {
    public byte[] artworkData;
}
