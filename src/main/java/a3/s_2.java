package a3;

/**
 * An empty public interface in package a3, with no methods to implement.
 */
public interface s_2 {
}
