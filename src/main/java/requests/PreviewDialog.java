/*
 * A dialog whose content is a vertical column: an avatar gallery, a name view and a bio view. The
 * constructor builds all of it and fills none of it. The importer and the avatar view start null
 * and are set from outside.
 */
package requests;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarGalleryView;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.RequestListView;

/**
 * A join request's preview: the user's photos, name and bio.
 */
public final class PreviewDialog extends Dialog {

    public final LinearLayout contentView;
    public final AvatarGalleryView galleryView;
    public final TextView nameView;
    public final TextView bioView;
    /**
     * The constructor does not set this or avatarImageView, so both are null until assigned.
     */
    public TLRPC.TL_chatInviteImporter importer;
    public AvatarImageView avatarImageView;

    public PreviewDialog(MemberRequestsDelegate delegate, Context context, RequestListView parent, Object resourcesProvider, boolean isChannel) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        galleryView = new AvatarGalleryView(context);
        nameView = new TextView(context);
        bioView = new TextView(context);
        // The order of the addView calls sets the layout: gallery on top, then name, then bio.
        contentView.addView(galleryView);
        contentView.addView(nameView);
        contentView.addView(bioView);
        // Called after all three children are added, so the column becomes the dialog's whole
        // content.
        setContentView(contentView);
    }
}
