package com.google.android.gms.common.api;

/** Stand-in for the Play-services options wrapper. */
public final class g_2 implements android.os.Parcelable {
    public final h options;
    public boolean c;

    public g_2(h options, boolean c) { this.options = options; this.c = c; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(1);
        options.writeToParcel(dest, flags);
        dest.writeInt(c ? 1 : 0);
    }
}
