package qrcode;

import android.animation.AnimatorSet;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The QR code screen: scans codes and saves the user's own as an image.
 */
public final class QrCodeActivity extends BaseFragment {

    public AnimatorSet currentAnimation;

    /** Forgets the screen's running animation once that animation ends. */
    public static void finishAnimation(QrCodeActivity activity, AnimatorSet set) {
        if (activity.currentAnimation == set) {
            activity.currentAnimation = null;
        }
    }
}
