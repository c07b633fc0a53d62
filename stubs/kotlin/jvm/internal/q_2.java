package kotlin.jvm.internal;

/**
 * Stand-in for a Kotlin runtime class under its shrunk name; the app only passes it along.
 */
public final class q_2 {
}
