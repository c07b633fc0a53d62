package androidx.activity;

import java.util.List;

/**
 * Stand-in for androidx.activity's cancellable back-press registration:
 * b() cancels it, taking the callback out of the dispatcher's list.
 */
public final class m_2 {

    public final List<Object> callbacks;
    public final Object callback;

    public m_2(List<Object> callbacks, Object callback) {
        this.callbacks = callbacks;
        this.callback = callback;
    }

    public void b() {
        callbacks.remove(callback);
    }
}
