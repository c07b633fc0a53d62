package ne;

/**
 * The gift sending screen.
 */
public final class GiftScreen extends app.dispatch.ReplyTarget {

    /** Seconds to wait before the gift can be resold. */
    public long resellWait;
}
