package gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/** A window Surface and the EGL surface made for it. */
public final class EglSurfaceHolder {
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;
}
