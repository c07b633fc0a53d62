package l;

/** A menu that the menu callbacks are told about. */
public final class k_2 {
}
