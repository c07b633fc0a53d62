package app.credentials.digital;

/**
 * Gets a digital credential through Play services.
 */
public final class DigitalCredentialController {
}
