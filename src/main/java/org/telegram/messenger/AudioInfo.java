/*
 * Bundles a recorded file's path, its length and extra parameters; create reads the length from
 * the controller's recordedDuration at the moment it is called.
 */
package org.telegram.messenger;

/** A recorded voice message ready to send. */
public final class AudioInfo {
    public final String path;
    public final long duration;
    public final Object params;

    public AudioInfo(String path, long duration, Object params) {
        this.path = path;
        this.duration = duration;
        this.params = params;
    }

    public static AudioInfo create(MediaController controller, String path, Object params) {
        return new AudioInfo(path, controller.recordedDuration, params);
    }
}
