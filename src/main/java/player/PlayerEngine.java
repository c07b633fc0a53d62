package player;

import android.content.Context;

import java.util.ArrayList;

import media.SessionState;

/**
 * The player: its video output and size, its audio session, and the messages sent to its
 * renderers (track type, message type, payload).
 */
public final class PlayerEngine {

    public final Context context;
    public final SessionState audioSessionTracker;
    public Object output;
    public int width, height;
    public final ArrayList<Object[]> rendererMessages = new ArrayList<>();

    public PlayerEngine(Context context, SessionState audioSessionTracker) {
        this.context = context;
        this.audioSessionTracker = audioSessionTracker;
    }

    public void setOutput(Object output) {
        this.output = output;
    }

    public void updateState(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        rendererMessages.add(new Object[]{trackType, messageType, payload});
    }
}
