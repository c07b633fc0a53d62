/*
 * Owns one EGL display, context and surface, each starting at its EGL "no" value. release unbinds
 * the current context, destroys the surface and the context, then terminates the display.
 */
package gl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** An EGL display, context and own surface shared by the window surfaces in targets. */
public final class EglHelper {
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EglSurfaceHolder[] targets = new EglSurfaceHolder[0];

    public void release() {
        // Unbinding first means the surface and context are no longer current when they are
        // destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        display = EGL14.EGL_NO_DISPLAY;
    }
}
