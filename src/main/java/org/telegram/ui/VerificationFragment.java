/*
 * Records which verification request and message are on screen, and whether a request has
 * finished.
 */
package org.telegram.ui;

/** The phone verification screen. */
public final class VerificationFragment {
    public VerificationRequest currentRequest;
    public VerificationRequest shownRequest;
    public String shownMessage;
    public boolean finished;

    /**
     * Points both shownRequest and currentRequest at the same request on each call.
     */
    public void showVerification(boolean animated, String message, VerificationRequest request, RequestErrorListener listener,
            VerificationRequest previous) {
        shownMessage = message;
        shownRequest = request;
        currentRequest = request;
    }

    /**
     * Only sets finished; success and close leave it true either way.
     */
    public void onRequestFinished(boolean success, boolean close) { finished = true; }
}
