package pipeline;

/**
 * A stage of the image pipeline.
 */
public final class PipelineStage {
}
