package com.google.android.gms.common.api.internal;

/** Stand-in for Play services' listener holder: b is the listener's key. */
public final class o_2 {
    public m_2 b;
}
