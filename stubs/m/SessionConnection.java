/*
 * Stand-in for media-compat's browser connection state: the session token and the calls
 * waiting for it.
 */
package m;

import java.util.LinkedList;

public final class SessionConnection {
    public Object token;
    public LinkedList<Object> waiting = new LinkedList<>();
}
