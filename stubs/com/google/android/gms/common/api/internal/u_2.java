package com.google.android.gms.common.api.internal;

import features.ApiFeature;

/** Stands for Play services' task API call: the remote part c, the features d it needs and its method key a. */
public final class u_2 {
    public final ApiFeature[] d;
    public final q_2 c;
    public final int a;

    public u_2(ApiFeature[] d, q_2 c, int a) {
        this.d = d;
        this.c = c;
        this.a = a;
    }

    public static t_2 b() {
        return new t_2();
    }
}
