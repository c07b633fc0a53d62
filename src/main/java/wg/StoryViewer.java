package wg;

/**
 * The story viewer.
 */
public final class StoryViewer {
}
