package app.ui;

/**
 * The session's side for legacy (compat) controllers.
 */
public final class MediaSessionLegacyStub {
    public MediaSessionImpl sessionImpl;
}
