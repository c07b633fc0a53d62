/*
 * Single-method callback with no arguments, invoked once per frame.
 */
package k2;

public interface FrameCallback {
    void onFrame();
}
