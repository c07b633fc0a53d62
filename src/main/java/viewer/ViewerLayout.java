package viewer;

/** The viewer's layout: its dialog and the gesture tracker (state 0 = idle). */
public class ViewerLayout {

    public static final class Tracker {
        public int state;

        public void reset() {
            state = 0;
        }
    }

    public static final class Dialog {
        public boolean resumed;

        public void resume() {
            resumed = true;
        }
    }

    public Dialog dialog;
    public Tracker tracker;
    public boolean ready;

    public boolean isReady() {
        return ready;
    }
}
