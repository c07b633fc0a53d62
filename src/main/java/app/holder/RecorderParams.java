package app.holder;

/** What a voice recording session is built from (AudioRecordingSession reads and casts each field). */
public final class RecorderParams {
    public Object context;
    public Object outputDir;
    public Object noiseSuppression;
    public Object mediaHost;
    public Object encoderConfig;
    public Object logger;
    public boolean enabled;
}
