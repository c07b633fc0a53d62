package renderer;

import listener.RendererListener;

/** Stand-in for media3's BaseRenderer: the listener and its lock. */
public class RendererBase {
    public final Object lock = new Object();
    public RendererListener listener;
}
