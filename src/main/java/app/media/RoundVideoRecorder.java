package app.media;

import org.telegram.messenger.AppLog;

/**
 * Records a round video; keeps the camera-switch state that its view shows.
 */
public final class RoundVideoRecorder {

    public int cameraSwitchCount;
    public boolean switchingCamera;
    public final RoundVideoLog logger = new RoundVideoLog();
    public final ViewRef viewRef = new ViewRef();

    /** Logs the recorder's state after a change. */
    public void updateState() {
        logger.log("state: switchingCamera=" + switchingCamera + ", switches=" + cameraSwitchCount);
    }

    /** The recorder's log lines, under one prefix in the app's log. */
    public static final class RoundVideoLog {
        public void log(String message) {
            AppLog.debug("RoundVideoRecorder " + message);
        }
    }

    /** The view that shows the recording, once it exists. */
    public static final class ViewRef {
        public Object view;
    }
}
