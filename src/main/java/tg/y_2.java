/*
 * An empty final class, used as the argument type of x_2.r.
 */
package tg;

public final class y_2 {
}
