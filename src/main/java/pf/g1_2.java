package pf;

/**
 * The birthday editor of the profile.
 */
public final class g1_2 extends app.dispatch.ReplyTarget {
}
