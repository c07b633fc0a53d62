package audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import app.messaging.DispatchRunnable;

/** Stand-in for media3's audio-capabilities receiver: follows the audio route of its owner's sink. */
public final class AudioRouteHolder {

    public static final class Owner {
        public Object sink;
    }

    public final Owner owner = new Owner();
    public Object routingListener;

    /** A routing change reports the newly routed device (DispatchRunnable case 6). */
    public static void onRoutingChanged(AudioRouteHolder holder, AudioRouting routing) {
        AudioDeviceInfo device = routing.getRoutedDevice();
        if (device != null) {
            new DispatchRunnable(6, holder, device).run();
        }
    }
}
