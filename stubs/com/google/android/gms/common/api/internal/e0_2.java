package com.google.android.gms.common.api.internal;

/** Stands for a Play-services listener told of a change by i(). */
public interface e0_2 {
    void i();
}
