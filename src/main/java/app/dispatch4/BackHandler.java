package app.dispatch4;

/** Something that handles the back key. */
public interface BackHandler {
    void onBackPressed();
}
