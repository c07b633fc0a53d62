package mf;

/** Holds the outline width that it draws with. */
public final class r2_2 {
    public float G;

    public void setOutlineWidth(float width) {
        G = width;
    }
}
