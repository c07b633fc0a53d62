package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Gets the password proof once the user entered the two-step password. */
public interface PasswordCheckCallback {
    void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP password);
}
