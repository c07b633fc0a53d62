/*
 * Join-request row that builds its avatar view once, in the constructor, and exposes it and the
 * importer through getters.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarImageView;

/**
 * A row of the join-request list: the requesting user's avatar and request.
 */
public final class MemberRequestCell extends FrameLayout {

    public final AvatarImageView avatarImageView;
    /**
     * Nothing in this class assigns it, so getImporter returns null until another class sets the
     * field.
     */
    public TLRPC.TL_chatInviteImporter importer;

    public MemberRequestCell(Context context) {
        super(context);
        avatarImageView = new AvatarImageView(context);
        addView(avatarImageView);
    }

    public TLRPC.TL_chatInviteImporter getImporter() {
        return importer;
    }

    public AvatarImageView getAvatarImageView() {
        return avatarImageView;
    }
}
