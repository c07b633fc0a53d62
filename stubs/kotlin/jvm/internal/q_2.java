package kotlin.jvm.internal;

/**
 * Stand-in for a Kotlin runtime class; the app only passes it along.
 */
public final class q_2 {
}
