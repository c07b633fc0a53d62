package gallery;

/** Something the gallery shows; it is prepared before it is presented. */
public interface Presenter {
    void prepare();
}
