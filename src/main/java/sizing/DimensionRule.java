package sizing;

/**
 * A rule a side length matches or not.
 */
public interface DimensionRule {
    boolean matches(int size);
}
