package t7;

/** The identity a request is made for. */
public final class ClientIdentity {
}
