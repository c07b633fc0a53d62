package mh;

/** An update. */
public final class q_2 {
}
