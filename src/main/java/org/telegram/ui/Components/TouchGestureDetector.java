/*
 * Holds the thresholds and per-gesture state of a touch gesture detector, plus a main-looper
 * handler for its timed messages. The constructor reads the slop and fling limits from the
 * device's ViewConfiguration. The slops are stored squared, so distances can be compared without a
 * square root. The handler turns a long-press message into inLongPress and cancels any deferred
 * tap confirmation. A tap-confirmed message reports the single tap at once, or defers it by
 * setting deferConfirmSingleTap while the finger is still down.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The state of a gesture detector whose touch handling is TaggedDelegate.onGestureTouch (kind 23).
 * Its handler gets message 1 (show press), 2 (long press) and 3 (tap confirmed).
 */
public final class TouchGestureDetector {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final TouchGestureListener listener;
    public final GestureDetector.OnDoubleTapListener doubleTapListener;
    public final Handler handler;
    public final int touchSlopSquare;
    public final int doubleTapSlopSquare;
    public final int minimumFlingVelocity;
    public final int maximumFlingVelocity;
    public final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public boolean longPressEnabled = true;
    public VelocityTracker velocityTracker;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public float downFocusX;
    public float downFocusY;
    public float lastFocusX;
    public float lastFocusY;
    public boolean inLongPress;
    public boolean isDoubleTapping;
    public boolean stillDown;
    public boolean alwaysInTapRegion;
    public boolean alwaysInBiggerTapRegion;
    public boolean deferConfirmSingleTap;

    public TouchGestureDetector(Context context, TouchGestureListener listener) {
        this.listener = listener;
        // Double-tap callbacks exist only when the listener also implements OnDoubleTapListener;
        // otherwise this is null and the handler skips tap confirmation.
        doubleTapListener = listener instanceof GestureDetector.OnDoubleTapListener ? (GestureDetector.OnDoubleTapListener) listener : null;
        ViewConfiguration config = ViewConfiguration.get(context);
        // For example, a touch slop of 24 px is stored as 576 and compared against dx*dx + dy*dy.
        touchSlopSquare = config.getScaledTouchSlop() * config.getScaledTouchSlop();
        doubleTapSlopSquare = config.getScaledDoubleTapSlop() * config.getScaledDoubleTapSlop();
        minimumFlingVelocity = config.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = config.getScaledMaximumFlingVelocity();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    inLongPress = true;
                    deferConfirmSingleTap = false;
                } else if (msg.what == 3 && doubleTapListener != null) {
                    // a single tap is confirmed once no second tap came in time
                    if (!stillDown) {
                        doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                    } else {
                        deferConfirmSingleTap = true;
                    }
                }
            }
        };
    }
}
