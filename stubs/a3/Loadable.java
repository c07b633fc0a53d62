package a3;

/** Stands for media3's Loader.Loadable (renamed): one load. */
public interface Loadable {
    void load() throws java.io.IOException;
}
