package mf;

/** Holds the outline width that it draws with. */
public final class OutlineWidth {
    public float width;

    public void setOutlineWidth(float width) {
        this.width = width;
    }
}
