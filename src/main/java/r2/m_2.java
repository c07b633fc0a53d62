/*
 * An interface with no members; t_2.f2 takes it as its listener argument.
 */
package r2;

public interface m_2 {
}
