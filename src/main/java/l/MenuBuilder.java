package l;

/** A menu that the menu callbacks are told about. */
public final class MenuBuilder {
}
