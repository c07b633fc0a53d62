package q5;

/** Stand-in for Google datatransport's reason for dropped log events. */
public final class DropReason {

    public final int code;

    public DropReason(int code) {
        this.code = code;
    }
}
