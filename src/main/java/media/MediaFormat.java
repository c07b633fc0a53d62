package media;

public final class MediaFormat {
}
