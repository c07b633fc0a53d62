/*
 * Tracks whether a sheet shows; hide clears the flag whatever animated says.
 */
package viewer;

public final class ViewerSheet {
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void hide(boolean animated) {
        showing = false;
    }
}
