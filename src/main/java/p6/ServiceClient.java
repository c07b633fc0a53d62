package p6;

/** A client of a remote service: getService() gives the connected service. */
public abstract class ServiceClient {

    /** The connected service. */
    public abstract Object getService();
}
