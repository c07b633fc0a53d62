package gifts;

import org.telegram.tgnet.tl.TL_stars;

/**
 * An action on a gift collection, selected by kind, that waits for the user's confirmation.
 */
public final class CollectionAction {

    public final int kind;
    public final GiftCollectionHost host;
    public final TL_stars.TL_starGiftCollection collection;

    public CollectionAction(int kind, GiftCollectionHost host, TL_stars.TL_starGiftCollection collection) {
        this.kind = kind;
        this.host = host;
        this.collection = collection;
    }
}
