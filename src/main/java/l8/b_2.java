package l8;

/** A remote map object: a is its binder proxy. */
public final class b_2 {
    public final Object a;

    public b_2(Object proxy) {
        a = proxy;
    }
}
