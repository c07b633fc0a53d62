package p6;

/** A client of a remote service: n() gives the connected service. */
public abstract class d {

    /** The connected service. */
    public abstract Object n();
}
