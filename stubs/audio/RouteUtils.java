package audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import collect.LogTag;

import androidx.media3.common.AudioAttributes;

import java.util.Arrays;
import java.util.List;

/** Stand-in for media3's audio-capabilities factory. */
public final class RouteUtils {
    public static final LogTag defaults = new LogTag();

    /** Capabilities as (HDMI plugged, routed device type, known device count). */
    public static Object compute(Context context, Intent hdmiIntent, AudioAttributes attributes, AudioDeviceInfo device, List devices) {
        boolean hdmi = hdmiIntent != null && hdmiIntent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;
        return Arrays.asList(hdmi, device.getType(), devices.size());
    }
}
