package va;

/** Which attachments a picker lists; kind picks the filter. */
public final class TaggedFilter {
    public final int kind;

    public TaggedFilter(int kind) {
        this.kind = kind;
    }
}
