package app.dispatch2;

/**
 * The connected business bot screen.
 */
public final class r0_2 {

    public Object connectedBot;
    public Object recipients;
}
