package mf;

/** Sets and reads an outline width. */
public interface a2_2 {
    void setOutlineWidth2(float width);

    float get();
}
