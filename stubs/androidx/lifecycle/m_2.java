package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's Lifecycle.Event, with the events the app
 * sends.
 */
public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
