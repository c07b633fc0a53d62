package editor;

/**
 * An editor component whose controller applies its changes through a delegate.
 */
public final class Component {

    public interface Delegate {
        void apply();
    }

    public static final class Controller {
        public Delegate delegate;
    }

    public final Controller controller = new Controller();
}
