package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's audio-capabilities state: the routed device and the last capabilities. */
public final class RouteState {
    public Context context;
    public AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public final ArrayList<AudioDeviceInfo> devices = new ArrayList<>();
    public Object capabilities;

    public RouteState(Context context) {
        this.context = context;
    }

    public List deviceList() {
        return devices;
    }

    public void update(Object capabilities) {
        this.capabilities = capabilities;
    }
}
