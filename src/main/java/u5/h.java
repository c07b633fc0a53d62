package u5;

import java.util.List;

/** Kind 2: the inner result together with the list it should also carry. */
public final class h implements a3.s_2 {
    public final int kind;
    public final a3.s_2 inner;
    public final List list;

    public h(int kind, a3.s_2 inner, List list) {
        this.kind = kind;
        this.inner = inner;
        this.list = list;
    }
}
