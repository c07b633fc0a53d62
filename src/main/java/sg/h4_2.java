package sg;

/**
 * The premium gift purchase check.
 */
public final class h4_2 extends app.dispatch.ReplyTarget {
}
