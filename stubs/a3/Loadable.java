package a3;

/** Stands for media3's Loader.Loadable: one load. */
public interface Loadable {
    void load() throws java.io.IOException;
}
