package p3;

/** An event message: a scheme, b value, c duration, d id, e data. */
public final class EventMessage {
    public String a, b;
    public long c, d;
    public byte[] e;
}
