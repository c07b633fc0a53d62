package gallery;

/** Presents gallery viewers. */
public interface Controller {
    void present(Presenter presenter, boolean animated);
}
