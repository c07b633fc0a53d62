package l9;

/** A pending bitmap load. */
public final class y_2 {
}
