package m;

/** The link editing sheet: what it shows now and how often it was shown. */
public final class ReleasableState {
    public final Object listener;
    public final Object resourceProvider;
    public eh.LinkTarget link;
    public String text;
    public int shows;

    public ReleasableState(app.tasks.TaggedListener listener, Object resourceProvider) {
        this.listener = listener;
        this.resourceProvider = resourceProvider;
    }

    public void show(eh.LinkTarget link, String text) {
        this.link = link;
        this.text = text;
        shows++;
    }
}
