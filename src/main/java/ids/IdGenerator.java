package ids;

/** An id source of one kind; the recorder keeps one for kind 11. */
public final class IdGenerator {
    public final int kind;

    public IdGenerator(int kind) {
        this.kind = kind;
    }
}
