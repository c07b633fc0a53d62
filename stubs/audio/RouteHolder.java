package audio;

/** Stand-in for media3's audio sink: holds its route state. */
public final class RouteHolder {
    public RouteState routeState;
}
