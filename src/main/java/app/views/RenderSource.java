package app.views;

/**
 * What a component renderer draws.
 */
public final class RenderSource {
}
