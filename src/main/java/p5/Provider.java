package p5;

/** A provider: gives its value on each call. */
public interface Provider {
    Object get_2();
}
