/*
 * Stand-in for Play services' shrunk client base class: n() gives the connected service.
 */
package p6;

public abstract class d {

    /** The connected service. */
    public abstract Object n();
}
