package gallery;

/** One gallery item. */
public final class Item {
}
