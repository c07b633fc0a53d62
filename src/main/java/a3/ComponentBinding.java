package a3;

/** A posted run that hands on to its action. */
public final class ComponentBinding implements Runnable {
    public final Runnable action;

    public ComponentBinding(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
