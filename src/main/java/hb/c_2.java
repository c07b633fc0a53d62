package hb;

/** A symbol's content does not follow the format. */
public final class c_2 extends Exception {
    public static c_2 a() {
        return new c_2();
    }
}
