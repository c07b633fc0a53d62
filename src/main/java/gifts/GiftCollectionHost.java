package gifts;

/**
 * A screen that asks the user to confirm an action on a gift collection.
 */
public interface GiftCollectionHost {
    void confirmCollection(String title, CollectionAction action);
}
