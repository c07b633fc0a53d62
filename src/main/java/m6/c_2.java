package m6;

/** A service feature: a its name, b() its version. */
public final class c_2 {
    public final String a;
    public final long version;

    public c_2(String name, long version) {
        a = name;
        this.version = version;
    }

    public long b() {
        return version;
    }
}
