package dispatch;

/** A posted action on target; kind picks it. Kind 15: the UserActionActivity closes. */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final long value;
    public final int kind;

    public DispatchRunnable(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((org.telegram.ui.UserActionActivity) target).close(true);
                break;
        }
    }
}
