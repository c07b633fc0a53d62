package app.dispatch2;

import org.telegram.tgnet.tl.TL_account;

/**
 * The list of business chat links.
 */
public final class ChatLinksFragment {
    public TL_account.TL_businessChatLink confirmedLink;

    /** The user confirmed the action on link. */
    public static void onLinkActionConfirmed(ChatLinksFragment fragment, TL_account.TL_businessChatLink link) {
        fragment.confirmedLink = link;
    }
}
