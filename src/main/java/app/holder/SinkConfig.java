package app.holder;

/** The audio track configuration that the sink reports. */
public final class SinkConfig {
}
