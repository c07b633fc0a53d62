package org.telegram.ui.Components;

public final class AttachAlert {
    public ChatAttachAlertPhotoLayout photoLayout = new ChatAttachAlertPhotoLayout();
    public boolean dismissed;

    public void dismiss() { dismissed = true; }
}
