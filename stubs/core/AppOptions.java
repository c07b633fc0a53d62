package core;

/** Stands for Firebase's app options: the app id and the API key. */
public final class AppOptions {
    public String appId;
    public String apiKey;
}
