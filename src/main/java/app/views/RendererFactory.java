package app.views;

import org.telegram.ui.Components.ComponentRenderer;

/**
 * Makes the renderer for a source.
 */
public interface RendererFactory {
    ComponentRenderer createRenderer(RenderSource source);
}
