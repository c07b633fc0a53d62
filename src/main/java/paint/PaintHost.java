/*
 * Holds an account number and the paint view used with it.
 */
package paint;

public final class PaintHost {
    public int account;
    public PaintView paintView;
}
