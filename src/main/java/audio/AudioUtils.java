package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio service access.
 */
public final class AudioUtils {

    /**
     * Asks the application context rather than the given one for the audio service.
     */
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
