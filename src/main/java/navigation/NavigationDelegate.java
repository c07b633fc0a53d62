package navigation;

/** Opens a URL that the user typed. */
public interface NavigationDelegate {
    void openUrl(String url);
}
