package command;

/**
 * A custom session command.
 */
public final class SessionCommand {

    public final String action;

    public SessionCommand(String action) {
        this.action = action;
    }
}
