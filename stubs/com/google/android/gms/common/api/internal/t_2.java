package com.google.android.gms.common.api.internal;

import features.ApiFeature;

/** Stands for the builder of Play services' task API call. */
public final class t_2 {
    public ApiFeature[] d;
    public q_2 c;
    public int a;

    public u_2 a() {
        return new u_2(d, c, a);
    }
}
