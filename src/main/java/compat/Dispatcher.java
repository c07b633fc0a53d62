package compat;

import android.os.Handler;

import playback.AudioEvent;

/** Hands an audio event to a player's handler as message 0. */
public final class Dispatcher {
    public static void dispatch(Object handler, AudioEvent event) {
        ((Handler) handler).obtainMessage(0, event).sendToTarget();
    }
}
