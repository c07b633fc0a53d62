/*
 * Acts as a Guava transform step that hands its input straight back as an already finished future,
 * so the chain resolves with the previous future's value unchanged. The session, controller,
 * request and mode it is built with are stored as given.
 */
package app.tasks;

import app.ui.ControllerInfo;
import app.ui.MediaSessionImpl;
import app.ui.SessionRequest;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The step after a session task's future: passes its result on (mode 15: a media load).
 */
public final class DeferredTask implements AsyncFunction<Object, Object> {
    public final MediaSessionImpl session;
    public final ControllerInfo controller;
    public final SessionRequest request;
    public final int mode;

    public DeferredTask(MediaSessionImpl session, ControllerInfo controller, SessionRequest request, int mode) {
        this.session = session;
        this.controller = controller;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(input);
    }
}
