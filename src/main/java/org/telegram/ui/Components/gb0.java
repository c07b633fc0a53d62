package org.telegram.ui.Components;

/** Runs once seeking has paused; what kind 6 then does is not in the files. */
public class gb0 implements Runnable {
    public final app.wrappers.TaggedCallbackWrapper owner;
    public final int kind;

    public gb0(app.wrappers.TaggedCallbackWrapper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
