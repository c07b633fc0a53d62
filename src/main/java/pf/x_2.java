package pf;

/**
 * A request owner that is told of an error.
 */
public final class x_2 extends app.dispatch.ReplyTarget {
}
