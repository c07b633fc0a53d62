package eg;

import com.google.android.gms.common.api.internal.o_2;

/** A location listener's client: g() gives its registration. */
public final class e {
    public o_2 a;

    public o_2 g() {
        return a;
    }
}
