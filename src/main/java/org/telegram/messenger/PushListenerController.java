package org.telegram.messenger;

/**
 * The app's push services: each provider says whether its service is usable and fetches a token.
 */
public final class PushListenerController {

    public interface IPushListenerServiceProvider {
        String getLogTitle();

        int getPushType();

        boolean hasServices();

        void onRequestPushToken();
    }
}
