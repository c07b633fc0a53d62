package app.credentials;

import app.credentials.exceptions.GetCredentialError;

/**
 * Gets the outcome of a credential request.
 */
public interface CredentialCallback {
    void onError(GetCredentialError error);
}
