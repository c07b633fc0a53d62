package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's Lifecycle.Event under its shrunk name, with the events the app
 * sends.
 */
public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
