package app.credentials.exceptions;

/**
 * Why getting a credential failed: a type code and a message.
 */
public final class GetCredentialError extends Exception {

    public final int type;

    public GetCredentialError(int type, String message) {
        super(message);
        this.type = type;
    }
}
