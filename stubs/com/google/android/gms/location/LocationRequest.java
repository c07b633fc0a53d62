package com.google.android.gms.location;

import android.os.Parcel;
import android.os.WorkSource;

/** Stand-in for Play services' LocationRequest. */
public final class LocationRequest {
    public int a;
    public long b, c, d, g, e;
    public int f;
    public float h_2;
    public boolean n;
    public long r;
    public int s, w;
    public String x;
    public boolean y;
    public WorkSource E;
    public t7.ClientIdentity F;

    public LocationRequest(int mode, long interval, long fastest, long maxDelay, long expiry, long duration,
            int maxCount, float minDistance, boolean wait, long maxAge, int granularity, int throttle,
            String moduleTag, boolean bypass, WorkSource workSource, t7.ClientIdentity identity) {
        a = mode; b = interval; c = fastest; d = maxDelay; g = expiry; e = duration; f = maxCount;
        h_2 = minDistance; n = wait; r = maxAge; s = granularity; w = throttle; x = moduleTag; y = bypass;
        E = workSource; F = identity;
    }

    /**
     * Writes the fields bare and leaves out E and F; Play services' LocationRequest writes a
     * SafeParcelable layout with a header and field ids.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(a);
        p.writeLong(b);
        p.writeLong(c);
        p.writeLong(d);
        p.writeLong(g);
        p.writeLong(e);
        p.writeInt(f);
        p.writeFloat(h_2);
        p.writeInt(n ? 1 : 0);
        p.writeLong(r);
        p.writeInt(s);
        p.writeInt(w);
        p.writeString(x);
        p.writeInt(y ? 1 : 0);
    }
}
