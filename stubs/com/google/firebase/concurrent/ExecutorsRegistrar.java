package com.google.firebase.concurrent;

import app.messaging.ExecutorProvider;

import providers.ValueProvider;

/**
 * Stands for Firebase's executors registrar: a is the registrar's executor (the
 * "Firebase Lite" pair) that a() hands out, d the one scheduler that every executor pair shares;
 * each is made on first use.
 */
public final class ExecutorsRegistrar {
    public static final Lazy a = new Lazy(new ExecutorProvider(4));
    public static final Lazy d = new Lazy(new ExecutorProvider(6));

    public static Object a() {
        return a.get();
    }

    /** Asks its provider once and keeps the value. */
    public static final class Lazy {
        public final ValueProvider provider;
        public Object value;

        public Lazy(ValueProvider provider) {
            this.provider = provider;
        }

        public synchronized Object get() {
            if (value == null) {
                value = provider.get();
            }
            return value;
        }
    }
}
