package yg;

/**
 * An action screen that a request's reply or error comes back to.
 */
public final class ActionScreen extends app.dispatch.ReplyTarget {
}
