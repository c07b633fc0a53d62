package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Stands for Play services' connection callbacks: suspended, connected, failed. */
public interface q0_2 {
    void A(int code);

    void L(Bundle bundle);

    void s(m6.ConnectResult result);
}
