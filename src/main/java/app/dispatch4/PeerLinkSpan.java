/*
 * Clickable text span that opens a fixed peer through its DialogsHost when tapped and draws in the
 * paint's link color.
 */
package app.dispatch4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PeerLinkSpan extends ClickableSpan {
     public final DialogsHost owner;
     public final long peerId;
     public PeerLinkSpan(DialogsHost owner, long peerId) {
         this.owner = owner;
         this.peerId = peerId;
     }
     @Override
     public final void onClick (View widget) {
         owner.openPeer(peerId);
     }
     @Override
     public final void updateDrawState (TextPaint ds) {
         // This override does not call super, so the link gets the link color but no underline.
         ds.setColor(ds.linkColor);
     }
};
