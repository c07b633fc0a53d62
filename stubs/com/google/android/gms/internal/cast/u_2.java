package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.Parcel;

/** Stands for the Cast library's parcel writer: d writes a callback binder. */
public final class u_2 {
    public static void d(Parcel parcel, IBinder callback) {
        parcel.writeStrongBinder(callback);
    }
}
