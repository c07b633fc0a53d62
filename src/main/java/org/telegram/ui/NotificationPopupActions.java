package org.telegram.ui;

/** The chat notification popup's actions. */
public interface NotificationPopupActions {
    void D();

    void Q(int mode);

    void C();

    void J();

    void dismiss();

    void c();

    void G(long time);

    void W(int step, long currentTime);

    void X(long id);
}
