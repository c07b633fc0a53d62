package items;

/**
 * A list item and its current selection.
 */
public final class ItemHolder {

    public Object selection;
}
