/*
 * Holds one untyped payload in a public mutable field, null until assigned.
 */
package na;

public final class BillingResultHolder {
    public Object payload;
}
