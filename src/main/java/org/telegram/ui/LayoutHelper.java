package org.telegram.ui;

/** A call screen's layout state: the last four values applied to it. */
public class LayoutHelper {

    public int[] values;

    public static void applyValues(LayoutHelper helper, int a, int b, int c, int d) {
        helper.values = new int[]{a, b, c, d};
    }

    /** The locations a LocationsResultTask delivered, under their name. */
    public String locationName;
    public org.telegram.tgnet.TLRPC.FileLocation[] smallLocations;
    public org.telegram.tgnet.TLRPC.FileLocation[] bigLocations;
}
