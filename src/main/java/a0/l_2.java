package a0;

import java.util.HashMap;

/** A small map from key to value. */
public final class l_2 extends HashMap<Object, Object> {
}
