package com.google.android.gms.common.api;

/** Stand-in for Play-services call options. */
public final class h implements android.os.Parcelable {
    public final int a, b, c;
    public final boolean d;

    public h(int a, int b, int c, boolean d) { this.a = a; this.b = b; this.c = c; this.d = d; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(c);
        dest.writeInt(d ? 1 : 0);
    }
}
