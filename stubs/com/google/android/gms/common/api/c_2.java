package com.google.android.gms.common.api;

/** Stand-in for a Play-services API descriptor: c() = needs Play services, e() = minimum APK version. */
public class c_2 {
    public boolean needsPlayServices;
    public int minVersion;

    public boolean c() { return needsPlayServices; }

    public int e() { return minVersion; }
}
