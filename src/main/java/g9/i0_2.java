package g9;

import java.util.Collection;

/** An unchangeable copy of a collection. */
public final class i0_2 {
    public final Object[] items;

    private i0_2(Object[] items) {
        this.items = items;
    }

    public static i0_2 q(Collection c) {
        return new i0_2(c.toArray());
    }

    public a_2 listIterator(int index) {
        return new a_2(items, index);
    }
}
