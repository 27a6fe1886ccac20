/*
 * Turns horizontal flings into two observer callbacks. A fling counts as a swipe only if it
 * travels more than 100 pixels along x and moves faster than 100 pixels per second horizontally;
 * vertical movement is ignored.
 */
package com.obrinex.catface.features.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureViewFilter extends GestureDetector.SimpleOnGestureListener {

    private int SWIPE_THRESHOLD = 100;
    private int SWIPE_VELOCITY_THRESHOLD = 100;
    private ObserveGesture observeGesture;

    public static GestureViewFilter create() {
        return new GestureViewFilter();
    }

    public GestureViewFilter setObserveGesture(ObserveGesture observeGesture) {
        this.observeGesture = observeGesture;
        return this;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //e1: event start, e2, event end
        boolean result = false;
        // For instance, a fling from x=50 to x=200 at velocity 300 gives 150 > 100 and calls
        // observeEndToStart; returning true marks the fling as consumed.
        if (e2.getX() - e1.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            result = true;
            if (observeGesture != null)
                observeGesture.observeEndToStart();
        } else if (e1.getX() - e2.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            result = true;
            if (observeGesture != null)
                observeGesture.observeStartToEnd();
        }
        return result;
    }

    public interface ObserveGesture {
        void observeEndToStart();

        void observeStartToEnd();
    }
}
