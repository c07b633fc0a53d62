package org.telegram.messenger;

/**
 * Redraws what holds a changed layout; kind 10: the host view of a ButtonSpan, if it has one.
 */
public final class ViewInvalidateCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ViewInvalidateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ButtonSpan span = (ButtonSpan) target;
        if (span.hostView != null) {
            span.hostView.invalidate();
        }
    }
}
