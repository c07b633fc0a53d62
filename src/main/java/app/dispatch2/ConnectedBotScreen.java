package app.dispatch2;

/**
 * The connected business bot screen.
 */
public final class ConnectedBotScreen {

    public Object connectedBot;
    public Object recipients;
}
