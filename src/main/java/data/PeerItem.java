package data;

/** A row of a peer list; peer is filled once the peer is known. */
public final class PeerItem {
    public Object peer;
}
