package webapp;

/** The web view client of a web-app session. */
public final class WebClient {
    public final WebSession host;

    public WebClient(WebSession host) {
        this.host = host;
    }
}
