package pipeline;

/**
 * A pipeline stage's settings.
 */
public final class StageConfig {
}
