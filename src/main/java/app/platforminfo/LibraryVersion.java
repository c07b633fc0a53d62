package app.platforminfo;

/**
 * One platform-info entry: a name and its value.
 */
public final class LibraryVersion {
    public final String name;
    public final String value;

    public LibraryVersion(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
