package sending;

/** Sends one item (an invoice) of an account to a chat. */
public class SendController {
    public final int currentAccount;
    public final String itemTitle;

    public SendController(int currentAccount, String itemTitle) {
        this.currentAccount = currentAccount;
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
