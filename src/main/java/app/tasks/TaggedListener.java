package app.tasks;

/** The link sheet's listener; kind tells which role the dispatcher plays. */
public final class TaggedListener {
    public final Object dispatcher;
    public final int kind;

    public TaggedListener(Object dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    /** Kind 17: the edited address goes on the link, and the editor is told its page changed. */
    public void onLinkEdited(eh.LinkTarget link, String url) {
        link.apply(url);
        ((app.dispatch3.TaggedDispatcher) dispatcher).onContentChanged();
    }
}
