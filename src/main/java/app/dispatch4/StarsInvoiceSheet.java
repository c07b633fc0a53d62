package app.dispatch4;

/**
 * The Stars invoice sheet.
 */
public final class StarsInvoiceSheet extends app.dispatch.ReplyTarget {
}
