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

    /** Registers the push token with the server for the selected account. */
    public static void sendRegistrationToServer(int pushType, String token) {
        org.telegram.tgnet.TLRPC.TL_account_registerDevice req = new org.telegram.tgnet.TLRPC.TL_account_registerDevice();
        req.token_type = pushType;
        req.token = token;
        org.telegram.tgnet.ConnectionsManager.getInstance(AccountUserStore.selectedAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                AppLog.info("push token not registered: " + error.text);
            }
        });
    }
}
