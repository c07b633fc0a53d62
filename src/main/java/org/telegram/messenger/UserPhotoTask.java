/*
 * Runnable that applies a server response on run, on one of two paths fixed by the constructor
 * chosen. Type 0 stores a peer-settings response for dialogId. The other type applies a
 * photos.photo response as the current account's profile photo, updating the caches, storage, the
 * user config and observers in turn.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class UserPhotoTask implements Runnable {
    public final int type;
    public final MessagesController controller;
    public final long dialogId;
    public final TLObject response;

    /**
     * Argument order picks the type: response before dialogId gives 1, the profile photo path.
     */
    public UserPhotoTask(MessagesController controller, TLObject response, long dialogId) {
        this.type = 1;
        this.controller = controller;
        this.response = response;
        this.dialogId = dialogId;
    }

    /**
     * dialogId before response gives 0, the peer settings path.
     */
    public UserPhotoTask(MessagesController controller, long dialogId, TLObject response) {
        this.type = 0;
        this.controller = controller;
        this.dialogId = dialogId;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The pending-load entry is removed even when the response is null.
                controller.loadingPeerSettings.remove(dialogId);
                if (response != null) {
                    TLRPC.TL_messages_peerSettings peerSettings = (TLRPC.TL_messages_peerSettings) response;
                    TLRPC.PeerSettings settings = peerSettings.settings;
                    // Users and chats from the response are stored before the settings are saved.
                    controller.putUsers(peerSettings.users, false);
                    controller.putChats(peerSettings.chats, false);
                    controller.savePeerSettings(dialogId, settings);
                    return;
                }

                return;
            default:
                TLRPC.TL_photos_photo photosPhoto = (TLRPC.TL_photos_photo) response;
                // The cached own user is preferred and copied into the user config; if it is
                // absent, the config's user is put into the cache instead. If neither exists,
                // nothing is changed.
                TLRPC.User user = controller.getUser(controller.getUserConfig().getClientUserId());
                if (user == null) {
                    user = controller.getUserConfig().getCurrentUser();
                    controller.putUser(user, false, false);
                } else {
                    controller.getUserConfig().setCurrentUser(user);
                }

                if (user == null) {
                    return;
                }

                ArrayList users = new ArrayList();
                users.add(user);
                // The user is written to storage here, before its photo field is replaced below.
                controller.getMessagesStorage().putUsersAndChats(users, null, false, true);
                if (photosPhoto.photo instanceof TLRPC.TL_photo) {
                    user.photo = new TLRPC.TL_userProfilePhoto();
                    TLRPC.UserProfilePhoto profilePhoto = user.photo;
                    TLRPC.Photo photo = photosPhoto.photo;
                    profilePhoto.has_video = !photo.video_sizes.isEmpty();
                    user.photo.photo_id = photo.id;
                    // The small and big locations come from the sizes closest to 150 and 800.
                    user.photo.photo_small = FileLoader.getClosestPhotoSize(photo.sizes, 150, false, null, false).location;
                    user.photo.photo_big = FileLoader.getClosestPhotoSize(photosPhoto.photo.sizes, 800, false, null, false).location;
                    user.photo.dc_id = photosPhoto.photo.dc_id;
                } else {
                    user.photo = new TLRPC.TL_userProfilePhotoEmpty();
                }

                // Only a full profile already cached for dialogId is updated and saved.
                TLRPC.UserFull userFull = controller.getUserFull(dialogId);
                if (userFull != null) {
                    userFull.profile_photo = photosPhoto.photo;
                    controller.getMessagesStorage().updateUserInfo(userFull, false);
                }

                // The config's current user gets the same photo object, then observers are
                // notified with ids 46 and 2, the latter with the avatar mask, and the config is
                // saved.
                controller.getUserConfig().getCurrentUser().photo = user.photo;
                controller.putUser(user, false, false);
                controller.getNotificationCenter().postNotificationName(46);
                controller.getNotificationCenter().postNotificationName(2, MessagesController.UPDATE_MASK_AVATAR);
                controller.getNotificationCenter().postNotificationName(2, MessagesController.UPDATE_MASK_AVATAR);
                controller.getUserConfig().saveConfig(true);
        }
    }
}
