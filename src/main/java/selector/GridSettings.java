package selector;

/** The picker's kept settings. */
public final class GridSettings {
    public int columnCount;
}
