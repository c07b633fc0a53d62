package org.telegram.ui.Components;

import android.view.MotionEvent;

/** Gets the gestures that TouchGestureDetector finds; it may also be a GestureDetector.OnDoubleTapListener. */
public interface TouchGestureListener {
    boolean onDown(MotionEvent event);

    boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY);

    boolean onSingleTapUp(MotionEvent event);

    boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY);

    boolean isDoubleTapAllowed();
}
