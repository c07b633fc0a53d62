package media;

public final class MetadataBuilder {
}
