/*
 * Delivers a server response to the screen that requested it. Four public constructors fix which
 * extra values land in a and b, and each owner type must be a ReplyTarget to reach the private
 * constructor. run always sets the reply with a null error, so this class carries only responses.
 */
package app.dispatch;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionFragment;
import org.telegram.ui.ActionBar.ThemeUploadEditor;
import org.telegram.ui.ActionBar.SavingThemeFile;

import app.dispatch2.ChatLinkEditor;

/**
 * Hands a request's response to the screen that sent it; kind 3 also ends the privacy change, kind
 * 5 then runs the save step it was handed.
 */
public final class ResponseTask implements Runnable {

    public final int kind;
    public final ReplyTarget owner;
    public final TLObject response;
    public final Object a, b;

    /**
     * a holds the fragment, b the launch fragment.
     */
    public ResponseTask(yg.ActionScreen action, TLObject response, ActionFragment fragment, LaunchFragment launchFragment, int kind) {
        this(kind, action, response, fragment, launchFragment);
    }

    /**
     * a is the one-element flag array that kind 3 clears; b is the user's full info.
     */
    public ResponseTask(TLObject response, boolean[] inPrivacyProcess, org.telegram.ui.web.PrivacySettingsScreen fragment, TLRPC.UserFull userFull, int kind) {
        this(kind, fragment, response, inPrivacyProcess, userFull);
    }

    /**
     * a is the link; b is the save step that kind 5 runs.
     */
    public ResponseTask(ChatLinkEditor owner, TLObject response, TL_account.TL_businessChatLink link, Runnable save, int kind) {
        this(kind, owner, response, link, save);
    }

    /**
     * a is the theme file; b is the old theme.
     */
    public ResponseTask(TLObject response, ThemeUploadEditor owner, SavingThemeFile file, TLRPC.TL_theme oldTheme, int kind) {
        this(kind, owner, response, file, oldTheme);
    }

    /**
     * Outside, kind is the last argument; here it is the first.
     */
    private ResponseTask(int kind, ReplyTarget owner, TLObject response, Object a, Object b) {
        this.kind = kind;
        this.owner = owner;
        this.response = response;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // Kind 3 assumes a is a boolean array. The flag is cleared before the reply is set, so it
        // is already false when the owner gets the reply.
        if (kind == 3) {
            ((boolean[]) a)[0] = false;
        }
        // This must come first: for kind 5, the save step runs after the owner already holds the
        // response.
        owner.setReply(response, null);
        // Kind 5 runs the editor's save step once the link was saved.
        if (kind == 5 && response != null) {
            ((Runnable) b).run();
        }
    }
}
