package p6;

/** The connection info of a service: the features it offers. */
public final class ConnectionInfo {
    public m6.Feature[] features;
}
