package app.selector;

/**
 * Launches the credential selector; reset() makes it ready for the next launch.
 */
public final class SelectorLauncher {

    public boolean launching;

    public void reset() {
        launching = false;
    }
}
