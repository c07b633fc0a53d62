package org.telegram.messenger;

import java.util.ArrayList;

/** Holds the remote objects drawn on a map. */
public final class aa_2 {
    public final ArrayList<l8.b_2> c = new ArrayList<>();
}
