/*
 * Wraps one untyped target and forwards to WidgetSandboxBackend by casting it. run treats the
 * target as a job and deliverData treats it as a backend, so a target of the wrong type throws
 * ClassCastException.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;

public final class WidgetEngineAction implements WidgetEngineJob, DataListener {
    public final Object target;

    public WidgetEngineAction(Object target) {
        this.target = target;
    }

    @Override
    public void run() throws RemoteException {
        WidgetSandboxBackend.runJob((WidgetEngineJob) target);
    }

    @Override
    public void deliverData(byte[] data) throws RemoteException {
        WidgetSandboxBackend.handleData((WidgetSandboxBackend) target, data);
    }
}
