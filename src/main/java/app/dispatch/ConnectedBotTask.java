/*
 * A runnable that, when run, overwrites the owning screen's bot and recipients fields with the
 * values it was built with; kind is kept, but run does not read it.
 */
package app.dispatch;

import org.telegram.tgnet.tl.TL_account;

import app.dispatch2.ConnectedBotScreen;

/**
 * Shows the newly connected business bot and its recipients.
 */
public final class ConnectedBotTask implements Runnable {

    public final ConnectedBotScreen owner;
    public final TL_account.TL_connectedBot bot;
    public final TL_account.TL_businessBotRecipients recipients;
    public final int kind;

    public ConnectedBotTask(ConnectedBotScreen owner, TL_account.TL_connectedBot bot, TL_account.TL_businessBotRecipients recipients, int kind) {
        this.owner = owner;
        this.bot = bot;
        this.recipients = recipients;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both fields are written in the same run, so the bot stays paired with the recipients it
        // came with.
        owner.connectedBot = bot;
        owner.recipients = recipients;
    }
}
