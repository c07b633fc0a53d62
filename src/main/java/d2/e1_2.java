package d2;

/** A provider. */
public final class e1_2 {
}
