package m2;

/** One slot's value in a per-kind table. */
public final class t_2 {
}
