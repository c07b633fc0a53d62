/*
 * A callback interface whose single method r receives a y_2 value.
 */
package tg;

public interface x_2 {
    void r(y_2 result);
}
