/*
 * An interface with no members; t_2.f2 takes it as its request argument.
 */
package r2;

public interface p_2 {
}
