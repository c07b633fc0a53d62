package reply;

/**
 * The channel a web message can be answered on.
 */
public final class ReplyProxy {
}
