package com.google.android.gms.common.api.internal;

/** Stand-in for Play services' listener key: a the listener, b its type name. */
public final class m_2 {
    public Object a;
    public String b;

    public m_2(Object listener, String type) {
        a = listener;
        b = type;
    }
}
