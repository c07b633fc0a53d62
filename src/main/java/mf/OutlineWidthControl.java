package mf;

/** Sets and reads an outline width. */
public interface OutlineWidthControl {
    void setOutlineWidth2(float width);

    float get();
}
