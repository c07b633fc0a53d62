package app.credentials;

import app.credentials.exceptions.CreateCredentialError;

/**
 * Gets the outcome of a create-credential request.
 */
public interface CreateCredentialCallback {
    void onError(CreateCredentialError error);
}
