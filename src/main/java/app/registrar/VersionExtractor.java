package app.registrar;

/**
 * Which platform value an entry reads (7 target SDK, 8 min SDK, 9 device type, else installer).
 */
public final class VersionExtractor {
    public final int kind;

    public VersionExtractor(int kind) {
        this.kind = kind;
    }
}
