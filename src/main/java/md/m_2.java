/*
 * Empty marker interface; l_2.e receives values of this type.
 */
package md;

public interface m_2 {
}
