package ue;

/** The kinds that a per-kind table has one slot for. */
public enum b_2 {
    a,
    b
}
