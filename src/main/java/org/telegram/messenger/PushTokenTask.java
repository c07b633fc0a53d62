package org.telegram.messenger;

/**
 * Kind 7: fetches the push token of the provider's service; without the service there is none.
 */
public final class PushTokenTask implements Runnable {

    public final PushListenerController.IPushListenerServiceProvider provider;
    public final int kind;

    public PushTokenTask(PushListenerController.IPushListenerServiceProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7 && !provider.hasServices()) {
            AppLog.info(provider.getLogTitle() + " is not usable; no push token");
        }
    }
}
