/*
 * A task whose run passes value as the audio session id to the holder's secondary object, which
 * must be a SinkListener.
 */
package events;

import app.holder.MultiRoleHolder;
import audio.SinkListener;

public final class IntEventTask implements Runnable {
    public final MultiRoleHolder holder;
    public final int value;
    public final int kind;

    public IntEventTask(MultiRoleHolder holder, int value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SinkListener) holder.secondary).onAudioSessionId(value);
    }
}
