package p5;

/** A provider: gives its value on each call. */
public interface b_2 {
    Object get_2();
}
