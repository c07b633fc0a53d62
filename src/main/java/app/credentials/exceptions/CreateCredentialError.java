package app.credentials.exceptions;

/**
 * Why creating a credential failed: a type code and a message.
 */
public final class CreateCredentialError extends Exception {
    public final int type;

    public CreateCredentialError(int type, String message) {
        super(message);
        this.type = type;
    }
}
