package selectors;

/**
 * Something ids can be selected in.
 */
public interface SelectionTarget {
    void select(long id, boolean notify);
}
