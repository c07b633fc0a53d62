/*
 * Kinds other than 7 do nothing. For kind 7, the token comes from Firebase Messaging and is
 * registered under the provider's push type.
 */
package org.telegram.messenger;

/**
 * Kind 7: fetches the push token of the provider's service, keeps it and registers it; without
 * the service there is none.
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
        } else if (kind == 7) {
            // Runnable::run as the executor runs the listener on whatever thread completes the
            // task, with no hop to the UI thread.
            com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().addOnCompleteListener(Runnable::run, task -> {
                // On failure the earlier SharedConfig.pushToken is kept and nothing is registered;
                // the failure is only logged.
                if (!task.isSuccessful()) {
                    AppLog.info(provider.getLogTitle() + " gave no push token: " + task.getException());
                    return;
                }
                SharedConfig.pushToken = task.getResult();
                PushListenerController.sendRegistrationToServer(provider.getPushType(), SharedConfig.pushToken);
            });
        }
    }
}
