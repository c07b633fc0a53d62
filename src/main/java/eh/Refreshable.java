/*
 * Two callbacks: update receives a pair of ints, refresh receives nothing.
 */
package eh;

public interface Refreshable {
    void update(int first, int second);

    void refresh();
}
