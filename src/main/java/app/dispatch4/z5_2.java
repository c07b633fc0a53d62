package app.dispatch4;

/**
 * The Stars invoice sheet.
 */
public final class z5_2 extends app.dispatch.ReplyTarget {
}
