package com.google.android.gms.common.api.internal;

import android.os.Looper;

/** Stands for Play services' ListenerHolder: a listener, its key and the looper it is called on. */
public final class ListenerHolder {
    public final Looper looper;
    public final Object listener;
    public final String key;

    public ListenerHolder(Looper looper, Object listener, String key) {
        this.looper = looper;
        this.listener = listener;
        this.key = key;
    }
}
