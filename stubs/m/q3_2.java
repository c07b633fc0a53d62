/*
 * Stand-in for media-compat's browser connection state: the session token (b) and the calls
 * waiting for it (c).
 */
package m;

import java.util.LinkedList;

public final class q3_2 {
    public Object b;
    public LinkedList<Object> c = new LinkedList<>();
}
