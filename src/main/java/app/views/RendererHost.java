package app.views;

import org.telegram.ui.Components.ComponentRenderer;

/**
 * Holds the renderer made for it.
 */
public final class RendererHost {
    public ComponentRenderer renderer;
}
