/*
 * Stand-in for a shrunk Play services client with its service.
 */
package t7;

public final class k_2 extends p6.d {
    public final Object service;

    public k_2(Object service) {
        this.service = service;
    }

    @Override
    public Object n() {
        return service;
    }
}
