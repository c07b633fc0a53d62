package app.tasks;

/** The link sheet's listener; kind tells which role the dispatcher plays. */
public final class TaggedListener {
    public final Object dispatcher;
    public final int kind;

    public TaggedListener(Object dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }
}
