/*
 * Holds the host, fragment and source that a renderer draws for. The constructor keeps only those
 * three and takes three boolean arguments that it does not store.
 */
package org.telegram.ui.Components;

import app.views.RenderSource;
import app.views.RendererHost;
import org.telegram.ui.ActionBar.ActionBarFragment;

/**
 * Draws a source's components for a host.
 */
public final class ComponentRenderer {
    public final RendererHost host;
    public final ActionBarFragment fragment;
    public final RenderSource source;

    public ComponentRenderer(RendererHost host, ActionBarFragment fragment, RenderSource source, boolean a, boolean b, boolean c) {
        this.host = host;
        this.fragment = fragment;
        this.source = source;
    }
}
