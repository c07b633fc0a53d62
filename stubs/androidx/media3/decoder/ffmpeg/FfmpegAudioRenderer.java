package androidx.media3.decoder.ffmpeg;

import app.holder.MultiRoleHolder;
import renderer.RendererBase;

/** Stand-in for the FFmpeg audio renderer (native decoder) with the fields its audio sink listener touches. */
public class FfmpegAudioRenderer extends RendererBase {
    /** The event dispatcher to the player's listener thread. */
    public MultiRoleHolder J;
    /** Position advancing, discontinuity seen, track initialized. */
    public boolean h0, g0, a0;
}
