package selection;

/**
 * Told of a selected id.
 */
public interface SelectionListener {
    void onSelected(long id);
}
