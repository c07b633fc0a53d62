package viewer;

/** The timeout of a peek: its host holds the touch state and the player. */
public final class PeekTask {

    public static final class Gesture {
        public boolean active;
    }

    public static final class PlayerHolder {
        public Object player;
    }

    public static final class Host {
        public Object peekDelegate;
        public boolean pressed;
        public boolean dragging;
        public boolean pinching;
        public final Gesture gesture = new Gesture();
        public final PlayerHolder playerHolder = new PlayerHolder();
        public long lastActionTime;
    }

    public final Host host;

    public PeekTask(Host host) {
        this.host = host;
    }
}
