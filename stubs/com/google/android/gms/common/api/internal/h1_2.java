package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands for Play services' composite API client: its lock, the suspended flag, the
 * inner callbacks b, the app's callbacks d and the last connection result m. j() hands the result
 * on, kept in {@link #results}.
 */
public final class h1_2 {
    public final Lock o = new ReentrantLock();
    public boolean n;
    public q0_2 b;
    public ConnectionCallbacks d;
    public m6.ConnectResult m;
    public Object l;
    public final ArrayList<m6.ConnectResult> results = new ArrayList<>();

    public void j() {
        results.add(m);
    }

    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);
    }
}
