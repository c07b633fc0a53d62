package com.google.firebase.messaging;

import analytics.RpcHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import rpc.RequestQueue;
import rpc.ServiceClient;

/**
 * Stands for Firebase Messaging's instance: the
 * context, the RPC holder, the auto-init setting and the proxy-retention setting. Its token lives
 * in the token store m (the "token" entry), and a token sync asks Play services for a new one.
 */
public final class FirebaseMessaging {
    public final Context b;
    public final RpcHolder c;
    public final AutoInit f;
    public boolean proxyRetention;

    public FirebaseMessaging(Context b, RpcHolder c, AutoInit f) {
        this.b = b;
        this.c = c;
        this.f = f;
        m = new app.editor.MultiAdapter(b);
    }

    /** The token held in the store now, or null. */
    public String d() {
        return ((SharedPreferences) m.target).getString("token", null);
    }

    /** Whether a token must be fetched: none is held. */
    public boolean j(String token) {
        return token == null;
    }

    /** Starts a token sync: sends Play services a token request (scope "*") over the RPC. */
    public synchronized void h() {
        Bundle data = new Bundle();
        data.putString("scope", "*");
        RequestQueue.getInstance(((ServiceClient) c.rpc).context).send(1, data);
    }

    /** Whether notifications proxied by Play services are to be kept. */
    public boolean g() {
        return proxyRetention;
    }

    /** Starts a token sync when auto-init is on and one is due. */
    public void e() {
        if (f.w() && j(d())) {
            h();
        }
    }

    /** The auto-init setting. */
    public static final class AutoInit {
        public boolean enabled;

        public AutoInit(boolean enabled) {
            this.enabled = enabled;
        }

        public synchronized boolean w() {
            return enabled;
        }
    }

    private static FirebaseMessaging instance;

    /** The app's instance (one per application context), with auto-init on. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.b != org.telegram.messenger.AppContextProvider.applicationContext) {
            instance = new FirebaseMessaging(org.telegram.messenger.AppContextProvider.applicationContext, null, new AutoInit(true));
        }
        return instance;
    }

    /**
     * The push token: the one in the store, as the backend (which can't be had here) gave it; with
     * none stored the backend is out of reach and the task fails.
     */
    public com.google.android.gms.tasks.Task<String> getToken() {
        String held = d();
        return held != null ? com.google.android.gms.tasks.Tasks.forResult(held)
                : com.google.android.gms.tasks.Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** The token store (prefs "com.google.android.gms.appid"), set by the instance. */
    public static app.editor.MultiAdapter m;
}
